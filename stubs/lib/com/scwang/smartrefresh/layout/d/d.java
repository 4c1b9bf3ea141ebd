// Stand-in for the refresh layout's 1.x API (not served): the refresh listener.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.j;

/** Refresh listener. */
public interface d {

    /** onRefresh: the user pulled down. */
    void b(j refreshLayout);
}
