/*
 * Abstract, so every caller must handle both the loaded list and the error.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Result of CsjAdManager.loadExpressAd.
 */
public abstract class ExpressAdCallback {

    protected abstract void onAdLoaded(List<TTNativeExpressAd> ads);

    protected abstract void onAdError();
}
