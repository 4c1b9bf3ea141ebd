/*
 * Glide bitmap transformation that center-crops an image to the requested output size and then
 * redraws it with rounded corners of a fixed radius. transform does the crop first, then
 * roundBitmap paints the cropped bitmap through a shader onto a rounded rectangle in a new
 * ARGB_8888 bitmap. Only the area inside that rounded rectangle is drawn.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private final float radius;

    public RoundedCornersTransformation(Context context) {
        // The default radius is 20 pixels at each corner.
        this(context, 20.0F);
    }

    public RoundedCornersTransformation(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the source exactly outWidth by outHeight, so the rounded rectangle
        // below covers the whole output and not a scaled copy.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a bitmap of the same size from Glide's pool if one is there, and otherwise
        // allocates a new one.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP never matters here because the rectangle drawn is exactly the source's size, so
        // the shader maps it one to one.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // With a 400x300 source and radius 20, each corner is cut along a 20-pixel arc and the
        // rest of the rectangle is filled with the source's pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }
}
