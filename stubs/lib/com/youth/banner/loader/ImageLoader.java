// Stand-in for the banner library's 1.x API (not served; the served 2.x has another API under the same names).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes and fills the image view of each banner page. */
public abstract class ImageLoader {

    /** Shows {@code path} (one entry of the banner's images list) in {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** A page view filling the banner, image cropped to fit. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
