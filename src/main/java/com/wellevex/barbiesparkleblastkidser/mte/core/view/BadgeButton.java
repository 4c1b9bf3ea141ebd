/*
 * A radio button for a tab bar that draws a red circle with a white count over the top-right of
 * its top icon. setBadgeCount stores the count and forces a redraw, and onDraw adds the badge
 * after the normal button drawing.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A tab button that draws a red badge with a count at the top-right of its icon; no badge at 0.
 */
public class BadgeButton extends AppCompatRadioButton {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero or negative hides the badge.
     */
    private int badgeCount;

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        countPaint.setColor(Color.WHITE);
        countPaint.setTextAlign(Paint.Align.CENTER);
        // Badge text is 0.8 of the button's own text size at construction; a later text-size
        // change does not update it.
        countPaint.setTextSize(getTextSize() * 0.8f);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount <= 0) return;
        String count = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
        // The larger of the text size and half the label width plus 4, scaled by 0.75. For
        // example, at text size 20 a single digit gives 20 * 0.75 = 15, and "99+" widens the
        // circle only once half its width plus 4 passes 20.
        float radius = Math.max(countPaint.getTextSize(), countPaint.measureText(count) / 2 + 4) * 0.75f;
        // Index 1 of the compound drawables is the top one, the tab icon.
        Drawable icon = getCompoundDrawables()[1];
        // Half the icon's width right of centre puts the circle's centre at the icon's right edge
        // when the icon is centred; with no icon it sits one radius right of centre.
        float cx = getWidth() / 2f + (icon != null ? icon.getBounds().width() / 2f : radius);
        // Top padding plus one radius puts the circle's top at the padding edge.
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down by
        // half the glyph height and centres the text on cy.
        canvas.drawText(count, cx, cy - (countPaint.descent() + countPaint.ascent()) / 2, countPaint);
    }
}
