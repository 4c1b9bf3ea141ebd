/*
 * Wraps CsjAdManager in one call. loadAd asks it for express ads, renders only the first result,
 * and turns the load and render events into AdCallback calls, each failure tagged with the
 * requested type and a short reason. Every getInstance call makes a new AdManager and a new
 * CsjAdManager, so nothing is shared between screens.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj.CsjAdManager;
import com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj.ExpressAdCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj.ExpressAdInteractionListener;

import java.util.List;

/**
 * Loads an express ad for a screen and hands over its rendered view.
 */
public class AdManager {
    private final CsjAdManager csjManager;

    private AdManager(Activity activity) {
        // The activity becomes the context that the ad views are built with.
        csjManager = CsjAdManager.getInstance(activity);
    }

    public static AdManager getInstance(Activity activity) {
        return new AdManager(activity);
    }

    /**
     * Loads count ads of the given type, width in pixels, and renders the first. The callback gets
     * the view, later its close, or onFailed(type, reason).
     */
    public void loadAd(int type, int count, int width, AdCallback callback) {
        csjManager.loadExpressAd(type, count, width, new ExpressAdCallback() {
            @Override
            protected void onAdLoaded(List<TTNativeExpressAd> ads) {
                // A success with a null or empty list is reported as a failure, so
                // callback.onAdLoaded is only ever reached with a rendered view.
                if (ads == null || ads.isEmpty()) {
                    callback.onFailed(type, "no ad");
                    return;
                }
                // Only the first ad is rendered; any further ads in the list are left alone even
                // when count is above 1.
                csjManager.showExpressAd(ads.get(0), new ExpressAdInteractionListener() {
                    @Override
                    protected void onRenderSuccess(View view) {
                        callback.onAdLoaded(view);
                    }

                    @Override
                    protected void onRenderFail() {
                        callback.onFailed(type, "render failed");
                    }

                    @Override
                    protected void onAdClosed() {
                        callback.onAdClosed();
                    }
                });
            }

            @Override
            protected void onAdError() {
                callback.onFailed(type, "load failed");
            }
        });
    }
}
