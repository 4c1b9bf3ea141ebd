/*
 * Shows a BottomButtonBean's link in a WebView. The button always travels through the argument
 * bundle, so initView reads it from there whether the fragment was built with a button or rebuilt
 * by the system.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.os.Bundle;
import android.webkit.WebView;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseH5Fragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.BottomButtonBean;

/**
 * The page of a configured bottom button, shown in the HQ tab. The button is kept in the
 * arguments, so a recreated fragment loads the same link.
 */
public class H5Fragment extends BaseH5Fragment {
    /**
     * Package-private so the generated H5Fragment_ViewBinding can assign it.
     */
    WebView mWebView;

    /**
     * Needed because the fragment manager recreates fragments through the empty constructor and
     * then restores their arguments.
     */
    public H5Fragment() {
    }

    public H5Fragment(BottomButtonBean button) {
        Bundle args = new Bundle();
        // BottomButtonBean must be Serializable to be stored in the bundle this way.
        args.putSerializable("button", button);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_h5;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Built with the empty constructor and never given arguments, or given no button, the
        // fragment loads nothing.
        BottomButtonBean button = getArguments() != null ? (BottomButtonBean) getArguments().getSerializable("button") : null;
        if (button != null) mWebView.loadUrl(button.getLink());
    }
}
