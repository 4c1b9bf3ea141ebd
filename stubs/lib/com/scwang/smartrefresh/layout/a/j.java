// Stand-in for the refresh layout's 1.x API (not served): the refresh-layout type handed to listeners.
package com.scwang.smartrefresh.layout.a;

/** Marker type of a refresh layout as the listeners receive it. */
public interface j {
}
