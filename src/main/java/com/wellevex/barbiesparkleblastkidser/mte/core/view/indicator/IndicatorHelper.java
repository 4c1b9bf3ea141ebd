/*
 * Adds a listener to a ViewPager that forwards each page scroll and selection to a MagicIndicator,
 * then brings the indicator to the pager's current page once.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties a tab strip to a pager.
 */
public class IndicatorHelper {

    /**
     * Moves the strip's selection and indicator with the pager's pages, starting at its current
     * page. Titles move the pager through their own click listeners.
     */
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        // The listener is never removed here, so binding the same pager twice forwards every event
        // twice.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffsetPixels is dropped; only the page index and fraction go on.
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // Selection first, then a scroll at offset 0, so the indicator starts under the current
        // title without waiting for the pager to move.
        indicator.onPageSelected(viewPager.getCurrentItem());
        indicator.onPageScrolled(viewPager.getCurrentItem(), 0);
    }
}
