/*
 * Assigns the h5_web WebView to H5Fragment.mWebView, failing at once if the layout lacks it or
 * holds another type; unbind clears the field exactly once.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevex.barbiesparkleblastkidser.mte.R;

/**
 * Binds H5Fragment's WebView from fg_h5, so the base class can set it up during onCreateView.
 */
public class H5Fragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what makes a second unbind throw.
     */
    private H5Fragment target;

    @UiThread
    public H5Fragment_ViewBinding(H5Fragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_web, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Allowed once only; a second call throws.
        H5Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field drops the fragment's hold on the view tree once the view is gone.
        target.mWebView = null;
    }
}
