/*
 * Row view holder used by BaseAdapter; its helpers find a child view by id through
 * BaseViewHolder.getView and change its size or clip its corners.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row holder with layout and corner helpers; the adapter creates it through the (View) constructor.
 */
public class BaseVH extends BaseViewHolder {

    public BaseVH(@NonNull View view) {
        super(view);
    }

    public void setLayoutParams(int id, ViewGroup.LayoutParams params) {
        getView(id).setLayoutParams(params);
    }

    /** Clips the view, children included, to a rectangle with rounded corners. */
    public void setCornerRadius(int id, float radius) {
        View view = getView(id);
        // The outline reads the view's current width and height each time it is requested, so the
        // rounding still fits after a resize.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow.
        view.setClipToOutline(true);
    }
}
