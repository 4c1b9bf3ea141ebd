/*
 * Web page screen that takes its title from the "title" extra and, when the base class calls
 * loadPage, opens the "link" extra in the h5_web WebView.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.webkit.WebView;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseH5Activity;

/**
 * Shows the page at "link" under the given "title".
 */
public class H5Activity extends BaseH5Activity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected WebView getWebView() {
        // Looked up on every call rather than cached in a field.
        return findViewById(R.id.h5_web);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void loadPage() {
        super.loadPage();
        getWebView().loadUrl(getIntent().getStringExtra("link"));
    }
}
