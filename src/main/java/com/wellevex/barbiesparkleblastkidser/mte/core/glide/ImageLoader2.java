/*
 * Loads an image URL into an ImageView through Glide, decoded at a fixed pixel size instead of the
 * view's measured size.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL at a fixed size in pixels.
 */
public class ImageLoader2 {

    public static void load(Context context, String url, int width, int height, ImageView imageView) {
        // With override, Glide decodes to width x height and does not wait for the view to be laid
        // out.
        Glide.with(context).load(url).override(width, height).into(imageView);
    }
}
