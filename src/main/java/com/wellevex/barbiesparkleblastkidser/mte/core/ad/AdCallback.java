/*
 * Every method is an empty default, so a caller overrides only the events it needs and the rest
 * are ignored.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.ad;

import android.view.View;

/**
 * Result of AdManager.loadAd: the rendered ad view, its close, or a failure with the ad type.
 */
public class AdCallback {

    public void onAdLoaded(View view) {
    }

    public void onAdClosed() {
    }

    public void onFailed(int type, String msg) {
    }
}
