// Stand-in for the ad SDK (not served; a real one fetches ads over the network): serves plain placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** One loaded ad: render it, then place its view. */
public interface TTNativeExpressAd {

    void setExpressInteractionListener(AdInteractionListener listener);

    /** Builds the ad view and reports it through onRenderSuccess. */
    void render();

    /** The rendered view, or null before {@link #render()}. */
    View getExpressAdView();

    /** Removes the view from its parent and drops the listener. */
    void destroy();

    /** Ad view events. */
    interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Ad view events plus the close button. */
    interface AdInteractionListener extends ExpressAdInteractionListener {

        void onAdDismiss();
    }
}
