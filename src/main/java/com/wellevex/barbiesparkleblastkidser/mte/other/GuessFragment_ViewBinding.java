/*
 * Assigns GuessFragment's four view fields from its inflated layout, and unbind() later sets them
 * back to null. The fragment's refresh, recycler and load code read these fields, so they hold
 * views only while the binding is live. Each lookup throws if its id is missing from the layout,
 * naming the field in the message.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds holder, the refresh layout, the recycler and the move-top view by view id; unbind() undoes the
 * binding.
 */
public class GuessFragment_ViewBinding implements Unbinder {
  private GuessFragment target;

  @UiThread
  public GuessFragment_ViewBinding(GuessFragment target, View source) {
    this.target = target;

    // holder is a plain View, so it needs no type check, while the other three lookups also verify
    // the view type.
    target.holder = Utils.findRequiredView(source, R.id.guess_holder, "field 'holder'");
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.guess_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.guess_recycler, "field 'mRecycler'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.guess_move_top, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessFragment target = this.target;
    // target is set to null just after this check, so a second unbind() fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holder = null;
    target.mSmartRefresh = null;
    target.mRecycler = null;
    target.moveTop = null;
  }
}
