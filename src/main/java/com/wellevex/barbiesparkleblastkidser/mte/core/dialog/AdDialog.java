/*
 * Exit dialog built on BaseDialog: a FrameLayout between the message and the buttons holds the ad,
 * and either setAdView or showWithoutAd shows the dialog. Neither button closes it; both only
 * report their tag, so the listener decides what happens.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The exit dialog, with or without an ad above its buttons: tag 0 stays in the app, tag 1 exits.
 */
public class AdDialog extends BaseDialog {
    private final FrameLayout adContainer;

    public AdDialog(Context context) {
        super(context);
        setMessage("确定要离开了吗？");
        adContainer = new FrameLayout(context);
        addBody(adContainer);
        addButton("再逛逛", 0);
        addButton("退出", 1);
    }

    /** Shows the dialog with the ad view. */
    public void setAdView(View adView) {
        // A rendered ad view shown before still sits in the earlier dialog.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);
        show();
    }

    public void showWithoutAd() {
        // GONE rather than left empty, so the frame takes no space between the message and the
        // buttons.
        adContainer.setVisibility(View.GONE);
        show();
    }
}
