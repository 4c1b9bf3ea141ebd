// Stand-in for the refresh layout's 1.x API (not served): the calls the app writes, handed on to the
// served 3.x kernel layout, which does the pulling, the headers and the footers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.d.d;
import com.scwang.smartrefresh.layout.d.e;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Pull-to-refresh layout; listeners receive this layout. */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements j, RefreshLayout {

    static { // the kernel finishes a refresh or load more through these
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setEnableRefresh. */
    public void i(boolean enabled) {
        setEnableRefresh(enabled);
    }

    /** setEnableLoadMore. */
    public void g(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    /** setOnRefreshListener. */
    public void a(d listener) {
        setOnRefreshListener(layout -> listener.b(this));
    }

    /** setOnRefreshLoadMoreListener. */
    public void a(e listener) {
        setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.b(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.a(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    /** finishRefresh after {@code delayed} ms. */
    public void a(int delayed) {
        finishRefresh(delayed);
    }

    /** finishLoadMore after {@code delayed} ms. */
    public void b(int delayed) {
        finishLoadMore(delayed);
    }

    /** finishRefresh. */
    public void d() {
        finishRefresh();
    }

    /** finishLoadMore. */
    public void b() {
        finishLoadMore();
    }

    /** finishLoadMoreWithNoMoreData. */
    public void c() {
        finishLoadMoreWithNoMoreData();
    }

    /** setNoMoreData. */
    public void j(boolean noMoreData) {
        setNoMoreData(noMoreData);
    }
}
