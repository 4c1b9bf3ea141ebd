// Stand-in for the refresh layout's 1.x API (not served): the refresh and load-more listener.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.j;

/** Refresh and load-more listener. */
public interface e extends d {

    /** onLoadMore: the user pulled up at the end of the list. */
    void a(j refreshLayout);
}
