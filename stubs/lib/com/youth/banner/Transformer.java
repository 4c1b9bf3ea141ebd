// Stand-in for the banner library's 1.x API (not served; the served 2.x has another API under the same names).
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page animations for {@link Banner#setBannerAnimation(Class)}. */
public class Transformer {

    /**
     * Only these two animations exist here, whereas Banner 1.x's Transformer also names many
     * others, such as Accordion and CubeIn.
     */
    public static final Class<? extends ViewPager.PageTransformer> Default = Slide.class;
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = Depth.class;

    /** Plain slide: every page keeps its normal look. */
    static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }

    /** The leaving page slides away; the coming page grows out of the background. */
    static class Depth implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0f || position >= 1f) {
                page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
                return;
            }
            // 0 < position < 1: held in place under the leaving page, fading and scaling in.
            float scale = 0.75f + 0.25f * (1f - position);
            page.setAlpha(1f - position);
            page.setTranslationX(-page.getWidth() * position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
