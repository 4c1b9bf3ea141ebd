/*
 * A FrameLayout that paints a filled shape of the theme colour behind its children. It rebuilds
 * the shape's path whenever the size changes, so drawing needs no arithmetic.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.wellevex.barbiesparkleblastkidser.mte.R;

/**
 * A layout whose background is filled in the theme colour down to an arc along its bottom edge:
 * the sides end a quarter of the height above the bottom, the middle reaches it.
 */
public class ArcLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt in onSizeChanged and only drawn in onDraw.
     */
    private final Path arc = new Path();

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.theme));
        // FrameLayout skips onDraw by default; without this, the arc is never painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, h 200 gives side 150 and a control point at y 250; the curve's midpoint is
        // then (150 + 2 * 250 + 150) / 4 = 200, exactly the bottom edge.
        float side = h * 0.75f;
        // Cleared first so a second size change does not append to the old shape.
        arc.reset();
        // With no moveTo, the path starts at (0, 0), the top-left corner.
        arc.lineTo(w, 0);
        arc.lineTo(w, side);
        // The curve's midpoint lies halfway between the sides and the control point, at h.
        arc.quadTo(w / 2f, 2 * h - side, 0, side);
        // Closing returns to (0, 0), so the filled region is the top edge, the right side, the
        // curve and the left side.
        arc.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(arc, paint);
        // The fill covers the view's own background, and the children, drawn after onDraw, sit on
        // top of it.
        super.onDraw(canvas);
    }
}
