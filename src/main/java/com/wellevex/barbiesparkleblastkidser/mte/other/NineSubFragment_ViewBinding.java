/*
 * Connects NineSubFragment's refresh layout, recycler and move-to-top view to views in its
 * inflated layout by id, and clears them in unbind. A missing view or wrong type makes
 * findRequiredViewAsType throw during binding, and calling unbind twice throws
 * IllegalStateException.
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

public class NineSubFragment_ViewBinding implements Unbinder {
  private NineSubFragment target;

  @UiThread
  public NineSubFragment_ViewBinding(NineSubFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nine_sub_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nine_sub_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.nine_sub_movetop, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NineSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    // The fields are nulled so the views can be released while the fragment object lives on.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
  }
}
