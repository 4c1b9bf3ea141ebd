/*
 * Base for the app's list adapters on top of BaseQuickAdapter. A subclass passes its row layout
 * and data, binds each row in convert, and uses the Glide helpers and baseSize while binding.
 * baseSize is filled in onAttachedToRecyclerView, so rows should read it only after the list is
 * attached.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

import java.util.List;

/**
 * List adapter with Glide image loading and the screen's size unit, set once the adapter is
 * attached to its list (before any row is bound).
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseVH> {
    /** A sixth of the screen width. */
    protected int baseSize;

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs after super so the library's own attach work is done first; until this line runs,
        // baseSize is 0.
        baseSize = AppUtils.getBaseSize(recyclerView.getContext());
    }

    /**
     * No-op default: a row bound through it shows its layout unchanged.
     */
    @Override
    protected void convert(@NonNull BaseVH holder, T item) {
    }

    protected void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** Centre-crops and rounds the corners, radii ordered top-left, top-right, bottom-right, bottom-left. */
    protected void loadImage(ImageView view, String url, float[] radii) {
        // radii must hold at least four values; a shorter array throws
        // ArrayIndexOutOfBoundsException before the load starts.
        Glide.with(view)
                .load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(radii[0], radii[1], radii[2], radii[3]))
                .into(view);
    }

    protected Resources getRes() {
        return getContext().getResources();
    }
}
