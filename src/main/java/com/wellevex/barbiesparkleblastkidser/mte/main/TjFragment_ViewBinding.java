/*
 * Binding for TjFragment's views, in the ButterKnife pattern. The constructor looks up three
 * required views in the inflated layout and assigns them to the fragment's package-private fields.
 * unbind sets those fields to null and drops the target.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TjFragment_ViewBinding implements Unbinder {
    private TjFragment target;

    @UiThread
    public TjFragment_ViewBinding(TjFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
        // and it uses the field description in its message.
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.tj_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.tj_recycler, "field 'mRecycler'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.tj_move_top, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TjFragment target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefresh = null;
        target.mRecycler = null;
        target.moveTop = null;
    }
}
