/*
 * An ImageSpan that can centre its drawable on the middle of the surrounding text instead of using
 * ImageSpan's baseline or bottom alignment. The constructor used picks the mode, and draw either
 * hands off to ImageSpan or translates the canvas itself.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An inline drawable (sized by its bounds). Without an alignment it is centred on the text line;
 * with one it is placed as ImageSpan places it.
 */
public class DrawableSpan extends ImageSpan {
    /**
     * Set only by the constructor: true with no alignment given, false with one.
     */
    private final boolean centred;

    public DrawableSpan(Drawable drawable) {
        super(drawable);
        centred = true;
    }

    public DrawableSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        centred = false;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (!centred) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // y is the baseline; adding half of ascent + descent, where ascent is negative, gives the
        // text's vertical middle, and subtracting half the drawable height puts its top so that it
        // centres there. For example, ascent -28, descent 8, height 24 gives y - 10 - 12.
        int transY = y + (metrics.ascent + metrics.descent) / 2 - drawable.getBounds().height() / 2;
        // save/restore keeps the translation from affecting text drawn after the span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
