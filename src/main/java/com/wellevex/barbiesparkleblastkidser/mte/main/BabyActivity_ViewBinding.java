/*
 * Binds BabyActivity's four view fields to views found by id in the given root, and clears them
 * again on unbind. Each lookup fails with an exception naming the field if the id is missing or
 * the view has another type.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.MagicIndicator;

public class BabyActivity_ViewBinding implements Unbinder {
    private BabyActivity target;

    @UiThread
    public BabyActivity_ViewBinding(BabyActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source,
            R.id.muying_back, "field 'mBack'", ImageView.class);
        target.mScroll = Utils.findRequiredViewAsType(source,
            R.id.muying_scrollview, "field 'mScroll'", ScrollView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source,
            R.id.muying_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,
            R.id.muying_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of running again.
        this.target = null;

        target.mBack = null;
        target.mScroll = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
