/*
 * A centred, single-line text title with 10 dp side padding that switches its text colour when the
 * strip marks it selected or deselected.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IPagerTitleView;

/**
 * A text title in the selected colour while its page is current, in the normal colour otherwise.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colours start at 0, which is fully transparent, until their setters run.
     */
    private int selectedColor;
    private int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * The colour is applied only here, so changing a colour with a setter takes effect at the next
     * selection callback.
     */
    @Override
    public void onSelected() {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(normalColor);
    }
}
