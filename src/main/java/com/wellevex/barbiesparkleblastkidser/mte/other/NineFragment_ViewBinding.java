/*
 * Connects NineFragment's four view fields to views in its inflated layout, looking them up by id,
 * and disconnects them again. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, so a mismatched layout fails as soon as binding happens.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.MagicIndicator;

public class NineFragment_ViewBinding implements Unbinder {
  private NineFragment target;

  @UiThread
  public NineFragment_ViewBinding(NineFragment target, View source) {
    this.target = target;

    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.nine_head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.nine_tab_layout, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nine_view_pager, "field 'mViewPager'", ViewPager.class);
    target.advContent = Utils.findRequiredViewAsType(source, R.id.nine_adv_content, "field 'advContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NineFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind take the failure path above.
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.mHeadLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.advContent = null;
  }
}
