package com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs;

import android.view.View;

/**
 * The mark under the tab strip's titles. Implementations are Views; the strip lays them behind its
 * titles, at full size.
 */
public interface IIndicator {

    /**
     * Places the mark offset (0 to 1) of the way from the title at position (the view current) to
     * the next one (next, null after the last title).
     */
    void onPageScrolled(int position, float offset, View current, View next);
}
