// Stand-in for the ad SDK (not served; a real one fetches ads over the network): serves plain placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** SDK entry point. */
public class TTAdSdk {

    private static TTAdConfig config;

    /** Takes the settings; ad loads fail until this ran. */
    public static synchronized void init(Context context, TTAdConfig adConfig) {
        // This stub ignores the context and only keeps the settings, whereas the real SDK uses the
        // context to initialise itself.
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** The settings of {@link #init}, or null before it. */
    static synchronized TTAdConfig config() {
        return config;
    }
}
