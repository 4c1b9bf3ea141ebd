/*
 * WebView base for activities. initView enables JavaScript and DOM storage and installs the
 * bridge. It also installs a WebViewClient, a WebChromeClient and a scroll listener, each
 * forwarding one kind of event to a protected hook. Every hook does nothing by default, so a
 * subclass overrides only the events it uses.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.base;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A screen around a WebView: sets it up with the page's events routed to the hooks below and the
 * "active" bridge, then calls loadPage. Back goes through the page's history unless interceptBack.
 */
public abstract class BaseH5Activity extends BaseActivity {

    protected abstract WebView getWebView();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        super.initView();
        // getWebView must already return the view here; BaseActivity binds the layout before
        // calling initView.
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Only the methods marked @JavascriptInterface on the bridge object can be called from the
        // page's script.
        webView.addJavascriptInterface(new ActiveBridge(), "active");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // false lets the WebView load the address itself; true means the subclass took
                // over and the WebView stays on its current page.
                return interceptUrl(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // On each finished page the hooks run in this order: onComplete, then onMessage
                // with the address, then onEvent with the content height.
                onComplete();
                onMessage(url);
                onEvent(view.getContentHeight());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are reported; a failed image or script inside an
                // otherwise loaded page is ignored.
                if (request.isForMainFrame()) onResult(error.getErrorCode());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                onStateChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                onReceiveData(title);
            }
        });
        // Only the vertical scroll position is passed on.
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onAction(scrollY));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // BaseActivity runs loadData after initView, so the page starts loading only once the
        // clients and bridge are in place.
        loadPage();
    }

    /** Loads the page once the WebView is set up. */
    protected void loadPage() {
    }

    /** The page asked to open an item (the bridge's openDetail), on the UI thread. */
    protected void openDetail(String url) {
    }

    @Override
    public void onBackPressed() {
        WebView webView = getWebView();
        // Back steps through the page's history while there is one. When interceptBack is true or
        // the history is empty, the press goes to the activity, which closes it by default.
        if (!interceptBack() && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** True keeps back presses away from the page's history. */
    protected boolean interceptBack() {
        return false;
    }

    /** True when the subclass handles the navigation to this address itself. */
    protected boolean interceptUrl(String url) {
        return false;
    }

    /** Loading progress, 0 to 100. */
    protected void onStateChanged(int progress) {
    }

    /** The page title. */
    protected void onReceiveData(String title) {
    }

    /** The page finished loading; onMessage follows with its address. */
    protected void onComplete() {
    }

    protected void onMessage(String url) {
    }

    /** The page failed to load, with the WebView's error code. */
    protected void onResult(int errorCode) {
    }

    /** The page scrolled to scrollY. */
    protected void onAction(int scrollY) {
    }

    /** The content height of the finished page. */
    protected void onEvent(int contentHeight) {
    }

    /** Exposed to the page as window.active. */
    private class ActiveBridge {
        @JavascriptInterface
        public void openDetail(String url) {
            // JavaScript interface calls arrive on a WebView background thread, so the hook is
            // moved to the UI thread before it touches any views.
            runOnUiThread(() -> BaseH5Activity.this.openDetail(url));
        }
    }
}
