/*
 * Shows a web page in a WebView. The page address comes from UrlConfig.getPageUrl() and is loaded
 * after the base class's loadPage has run, and detail links are opened in DetailActivity. Most
 * base class hooks are left empty, and interceptBack and interceptUrl return false.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.content.Intent;
import android.webkit.WebView;

import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseH5Activity;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.UrlConfig;

public class MiaoshaActivity extends BaseH5Activity {

    /**
     * Set by MiaoshaActivity_ViewBinding from the miaosha_web view; null before binding and after
     * unbind.
     */
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miaosha;
    }

    @Override
    protected void loadPage() {
        super.loadPage();
        webview.loadUrl(UrlConfig.getPageUrl());
    }

    @Override
    protected WebView getWebView() {
        return webview;
    }

    @Override
    protected void openDetail(String url) {
        super.openDetail(url);
        Intent intent = new Intent(this, DetailActivity.class);
        // The detail screen gets the clicked URL under the extra key "sid".
        intent.putExtra("sid", url);
        startActivity(intent);
    }

    @Override
    protected boolean interceptBack() {
        return false;
    }

    @Override
    protected void onAction(int key) {

    }

    @Override
    protected void onEvent(int key) {

    }

    @Override
    protected void onStateChanged(int key) {

    }

    @Override
    protected void onResult(int key) {

    }

    @Override
    protected void onReceiveData(String url) {

    }

    @Override
    protected boolean interceptUrl(String url) {
        return false;
    }

    @Override
    protected void onComplete() {

    }

    @Override
    protected void onMessage(String url) {

    }
}
