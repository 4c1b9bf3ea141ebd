/*
 * Thin layer over the ad SDK's TTAdNative. loadExpressAd builds an ad slot and forwards the SDK's
 * load result to an ExpressAdCallback. showExpressAd attaches a listener to one loaded ad and then
 * starts its rendering. AdManager calls the two in that order, passing ads from the first into the
 * second, and each instance has its own TTAdNative bound to its context.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Express (template) ads through the ad SDK. The ad views are built with the given context.
 */
public class CsjAdManager {
    private final Context context;
    private final TTAdNative adNative;

    private CsjAdManager(Context context) {
        this.context = context;
        adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public static CsjAdManager getInstance(Context context) {
        return new CsjAdManager(context);
    }

    /**
     * Loads count ads at the given width in pixels, height fitted by the ad. The SDK has a single
     * express slot, so every type loads the same way. Before the SDK is initialised the load
     * reports onAdError.
     */
    public void loadExpressAd(int type, int count, int width, ExpressAdCallback callback) {
        // The SDK takes the accepted size in dp, so pixels are divided by the density: 1080 px at
        // density 3.0 gives 360 dp.
        float widthDp = width / context.getResources().getDisplayMetrics().density;
        AdSlot slot = new AdSlot.Builder()
                .setAdCount(count)
                .setExpressViewAcceptedSize(widthDp, 0)
                .build();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's code and message are dropped; the callback only learns that the load
                // failed.
                callback.onAdError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The list is passed on as the SDK gave it, so an empty list is left to the
                // caller, which AdManager checks.
                callback.onAdLoaded(ads);
            }
        });
    }

    /**
     * Renders the ad; the listener gets the rendered view or the render failure, and later the
     * ad's close. A null ad reports onAdFail.
     */
    public void showExpressAd(TTNativeExpressAd ad, ExpressAdInteractionListener listener) {
        if (ad == null) {
            listener.onAdFail();
            return;
        }
        // The listener is set before render() so that the render success or failure reaches it.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                listener.onRenderFail();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Only the view is passed on; the rendered width and height are dropped.
                listener.onRenderSuccess(view);
            }

            @Override
            public void onAdDismiss() {
                listener.onAdClosed();
            }
        });
        ad.render();
    }
}
