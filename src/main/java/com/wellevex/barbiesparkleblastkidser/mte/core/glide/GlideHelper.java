/*
 * Builds one set of Glide request options that fixes the target size, centre-crops the image and
 * then rounds the chosen corners, and loads a drawable resource into an ImageView with them.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a drawable resource as a size x size square.
 */
public class GlideHelper {

    /**
     * Each flag rounds one corner (top-left, top-right, bottom-right, bottom-left) with radius
     * size / 2; all four give a circle.
     */
    public static void loadImage(Context context, int resId, int size, boolean tl, boolean tr,
                                 boolean br, boolean bl, ImageView imageView) {
        // Half the side length, so a rounded corner spans half of each edge. For example, size 120
        // gives radius 60f, and a corner whose flag is false gets radius 0 and stays square.
        float radius = size / 2f;
        // The transformations run in the given order, so CenterCrop squares the image first and
        // the corners are cut from that square rather than from the source's own shape.
        RequestOptions options = new RequestOptions()
                .override(size, size)
                .transform(new CenterCrop(), new GranularRoundedCorners(tl ? radius : 0, tr ? radius : 0,
                        br ? radius : 0, bl ? radius : 0));
        Glide.with(context).load(resId).apply(options).into(imageView);
    }
}
