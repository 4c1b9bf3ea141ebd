// Stand-in for the refresh layout's 1.x API (not served): the refresh-layout type handed to listeners.
package com.scwang.smartrefresh.layout.api;

/** Marker type of a refresh layout as {@code OnRefreshLoadMoreListener} receives it. */
public interface RefreshLayout {
}
