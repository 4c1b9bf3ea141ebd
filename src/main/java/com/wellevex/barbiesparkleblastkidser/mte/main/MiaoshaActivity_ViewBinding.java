/*
 * Butter Knife binding for MiaoshaActivity: the constructor finds the miaosha_web view in the
 * source view and stores it in the activity's webview field, and unbind clears that field.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MiaoshaActivity_ViewBinding implements Unbinder {
    private MiaoshaActivity target;

    @UiThread
    public MiaoshaActivity_ViewBinding(MiaoshaActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.miaosha_web, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiaoshaActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
