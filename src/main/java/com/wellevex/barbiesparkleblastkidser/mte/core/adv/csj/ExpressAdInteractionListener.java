/*
 * Empty defaults let a caller override only the events it uses. CsjAdManager calls onAdFail for a
 * null ad and maps the SDK's render and dismiss events to the rest.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj;

import android.view.View;

/**
 * Events of an ad shown through CsjAdManager.showExpressAd. Not the SDK's interface of the same
 * simple name.
 */
public class ExpressAdInteractionListener {

    protected void onRenderSuccess(View adView) {
    }

    protected void onRenderFail() {
    }

    /**
     * There was no ad to show.
     */
    protected void onAdFail() {
    }

    protected void onAdClosed() {
    }
}
