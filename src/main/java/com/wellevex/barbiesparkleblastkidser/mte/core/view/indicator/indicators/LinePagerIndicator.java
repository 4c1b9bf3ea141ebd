/*
 * Draws a rounded bar along the view's bottom edge. onPageScrolled sets the bar's ends between the
 * spans of the current and next titles and blends its colour between their palette entries, then
 * invalidates. onDraw only paints the stored ends, so the bar has zero width until the first
 * scroll event.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IIndicator;

/**
 * A line along the bottom of the strip under the current title, sliding and changing colour
 * towards the next title as the pager scrolls.
 */
public class LinePagerIndicator extends View implements IIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int mode;
    private Integer[] colors = {0xFF000000};
    private float lineHeight;
    private float left;
    private float right;

    public LinePagerIndicator(Context context) {
        super(context);
        // Default thickness is 3 dp in pixels, for example 6 px at density 2.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** 0: the line spans the whole title; 1: only the title's text. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Title i gets colors[i % colors.length]. */
    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPageScrolled(int position, float offset, View current, View next) {
        float[] from = span(current);
        // After the last title the bar stays on the current span, but the colour still blends
        // towards colors[(position + 1) % length].
        float[] to = next != null ? span(next) : from;
        // Linear interpolation: moving from span 0..100 to 100..250 at offset 0.5 gives left 50
        // and right 175.
        left = from[0] + (to[0] - from[0]) * offset;
        right = from[1] + (to[1] - from[1]) * offset;
        int fromColor = colors[position % colors.length];
        int toColor = colors[(position + 1) % colors.length];
        paint.setColor((Integer) evaluator.evaluate(offset, fromColor, toColor));
        invalidate();
    }

    /** Left and right of the line under the title. */
    private float[] span(View title) {
        if (mode == 1 && title instanceof TextView) {
            TextView text = (TextView) title;
            // In mode 1 the bar is as wide as the measured text and centred on the title. For a
            // title at 0..200 with text 120 wide, it spans 40..160.
            float half = text.getPaint().measureText(text.getText().toString()) / 2;
            float centre = (title.getLeft() + title.getRight()) / 2f;
            return new float[]{centre - half, centre + half};
        }
        return new float[]{title.getLeft(), title.getRight()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = lineHeight / 2;
        canvas.drawRoundRect(left, getHeight() - lineHeight, right, getHeight(), radius, radius, paint);
    }
}
