/*
 * Fragment version of the WebView base. initView configures the WebView, whose clients forward
 * page events to overridable hooks; callJs calls into the page. resumedOnce records that the page
 * has been shown, so a later onResume calls refresh. The flag is reset with the view, so a rebuilt
 * view starts over, and unlike the activity version no JavaScript bridge is installed.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.base;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page in a WebView: sets the WebView up before the subclass's initView body and hands the
 * page's events to the hooks below. Back presses are the host activity's to handle.
 */
public abstract class BaseH5Fragment extends BaseFragment {
    private boolean resumedOnce;

    protected abstract WebView getWebView();

    @Override
    protected void initView() {
        // initWebView is protected, so a subclass can change the set-up; it runs inside
        // BaseFragment's onCreateView, after the views are bound.
        initWebView();
        super.initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // interceptUrl is asked only when interceptUri returns false; a true from either
                // stops the WebView from loading the address itself.
                return interceptUri(request.getUrl()) || interceptUrl(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Qualified with BaseH5Fragment.this because the name would otherwise be looked up
                // in the client, which has its own onPageFinished; the same holds for the progress
                // and title calls below.
                BaseH5Fragment.this.onPageFinished(url);
                onHeightChanged(view.getContentHeight());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) onLoadError(error.getErrorCode());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BaseH5Fragment.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                BaseH5Fragment.this.onReceivedTitle(title);
            }
        });
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(scrollY));
    }

    /** Calls the page's global function fn with no arguments. */
    protected void callJs(String fn) {
        // fn must be a bare function name; no result callback is passed, so any value the page
        // returns is discarded.
        getWebView().evaluateJavascript("javascript:" + fn + "()", null);
    }

    /** Runs when the page is shown again after its first showing. */
    protected void refresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag; each later one, such as returning from another
        // screen, calls refresh.
        if (resumedOnce) refresh();
        resumedOnce = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the first resume of a newly created view does not count as a return.
        resumedOnce = false;
    }

    /** True when the subclass keeps back presses away from the page's history. */
    protected boolean interceptBack() {
        return false;
    }

    /** True when the subclass handles the navigation to this address itself. */
    protected boolean interceptUri(Uri uri) {
        return false;
    }

    /** Asked after interceptUri; true when the subclass handles the navigation itself. */
    protected boolean interceptUrl(String url) {
        return false;
    }

    protected void onProgressChanged(int progress) {
    }

    protected void onReceivedTitle(String title) {
    }

    protected void onPageFinished(String url) {
    }

    protected void onLoadError(int errorCode) {
    }

    protected void onScrollChanged(int scrollY) {
    }

    protected void onHeightChanged(int contentHeight) {
    }
}
