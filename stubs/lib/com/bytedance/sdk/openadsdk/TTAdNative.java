// Stand-in for the ad SDK (not served; a real one fetches ads over the network): serves plain placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Loads ads; each one is a placeholder built in code. */
public class TTAdNative {

    private static final int ERROR_NOT_INITIALISED = 4000;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Ad load outcome, reported before the load call returns. */
    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Delivers {@code slot}'s count of placeholder ads, or an error when {@link TTAdSdk#init} did not run. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTAdConfig config = TTAdSdk.config();
        if (config == null) {
            listener.onError(ERROR_NOT_INITIALISED, "ad SDK is not initialised");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new PlaceholderAd(context, slot));
        }
        if (config.debug) Log.d("TTAdNative", "loaded " + ads.size() + " placeholder ads for " + config.appId);
        listener.onNativeExpressAdLoad(ads);
    }

    /** A solid box with the word "AD" and a "×" close button. */
    private static class PlaceholderAd implements TTNativeExpressAd {

        /** Interaction type reported with clicks and shows: a placeholder opens nothing. */
        private static final int TYPE_NONE = 0;

        private final Context context;
        private final float widthDp;
        private final float heightDp;
        private AdInteractionListener listener;
        private View view;

        PlaceholderAd(Context context, AdSlot slot) {
            this.context = context;
            widthDp = slot.width;
            heightDp = slot.height > 0 ? slot.height : slot.width > 0 ? slot.width / 2 : 150;
        }

        @Override
        public void setExpressInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            if (view == null) view = build();
            // This stub always reports render success and never calls onRenderFail, unlike the
            // real SDK, which reports failed renders through it.
            if (listener != null) listener.onRenderSuccess(view, widthDp, heightDp);
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void destroy() {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
            listener = null;
        }

        private View build() {
            float density = context.getResources().getDisplayMetrics().density;
            FrameLayout box = new FrameLayout(context);
            box.setBackgroundColor(0xFF5C6BC0);
            box.setLayoutParams(new ViewGroup.LayoutParams(
                    widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(heightDp * density)));
            box.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, TYPE_NONE);
            });
            box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow(v, TYPE_NONE);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // only showing is reported
                }
            });

            TextView word = new TextView(context);
            word.setText("AD");
            word.setTextColor(Color.WHITE);
            word.setTextSize(24);
            word.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setTextSize(20);
            int pad = Math.round(8 * density);
            close.setPadding(pad, 0, pad, 0);
            close.setOnClickListener(v -> {
                if (listener != null) listener.onAdDismiss();
            });
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return box;
        }
    }
}
