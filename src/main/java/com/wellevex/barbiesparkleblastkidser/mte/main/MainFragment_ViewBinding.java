/*
 * Butter Knife binding that finds four views by id under the given root and assigns them directly
 * to MainFragment's fields, throwing at once if one is missing or has the wrong type. unbind sets
 * those fields back to null.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.MagicIndicator;

/**
 * Fills MainFragment's holder, search bar, tab indicator and pager from fg_main and clears them on
 * unbind.
 */
public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, and the quoted description names the
        // field in that error. The AsType variants also check the view's class.
        target.mHolder = Utils.findRequiredView(source, R.id.main_holder, "field 'mHolder'");
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.main_search_bar, "field 'mSearchBar'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.main_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Allowed once only; a second call throws.
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHolder = null;
        target.mSearchBar = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
