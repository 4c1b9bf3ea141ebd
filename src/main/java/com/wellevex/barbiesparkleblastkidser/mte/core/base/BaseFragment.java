/*
 * Base for the app's fragments, built on RxFragment. onAttach fills the size fields from the
 * display metrics. onCreateView inflates, binds and runs the hooks before returning the view, and
 * onDestroyView unbinds and clears the binder. Because of that, the hooks run again for every new
 * view of the same fragment, not once per fragment.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Inflates the layout, binds its views and runs initData, initView and loadData in that order.
 * The sizes are set on attach, so they are ready before any view is created.
 */
public abstract class BaseFragment extends RxFragment {
    protected Unbinder unbinder;
    protected int screenWidth;
    protected int screenHeight;
    /** A sixth of the screen width. */
    protected int iconSize;
    /** Height of the spacer under the status bar: the status bar height. */
    protected int holderHeight;
    /** Position the page list scrolls to when an ad arrives. */
    protected int adPosition;
    /** An eighth of the screen width. */
    protected int baseHeight;
    /** An eighth of the screen width. */
    protected int barHeight;
    /** The status bar height, 0 when the system does not say. */
    protected int statusBarHeight;
    /** A tenth of the screen width. */
    protected int unitSize;
    /** Width of an ad slot with 20 px margins on both sides. */
    protected int adWidth;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Example for a screen 1080 px wide: iconSize 180, baseHeight and barHeight 135, unitSize
        // 108, adWidth 1040.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        iconSize = screenWidth / 6;
        baseHeight = screenWidth / 8;
        barHeight = screenWidth / 8;
        unitSize = screenWidth / 10;
        adWidth = screenWidth - 40;
        // Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is
        // missing, and that case gives a height of 0.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        holderHeight = statusBarHeight;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The hooks run before onCreateView returns, so getView() is still null inside them; they
        // must use the bound fields or the inflated view.
        initData();
        initView();
        loadData();
        return view;
    }

    protected abstract int getLayoutId();

    /** Runs before the views are set up. */
    protected void initData() {
    }

    /** Sets up the bound views. */
    protected void initView() {
    }

    /** Runs once the views are set up. */
    protected void loadData() {
    }

    /**
     * Generic so the caller gets the view type it assigns to without a cast.
     */
    protected <T extends View> T findView(View root, int id) {
        return root.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView does not unbind the same bindings twice.
            unbinder = null;
        }
    }
}
