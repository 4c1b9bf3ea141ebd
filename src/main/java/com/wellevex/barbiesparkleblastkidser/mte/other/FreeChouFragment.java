/*
 * Shows a web page in a WebView inside a pull-to-refresh layout, using a per-user URL when a user
 * is stored. initData reads the stored user and builds homeUrl, and initView loads whatever
 * homeUrl holds at that moment, so the user page appears only if initData ran first.
 * Pull-to-refresh reloads only while the home URL is shown; page progress closes the indicator
 * once per load, tracked by pageFinished. Page script reaches the object registered as "active" to
 * ask whether a user is known or to open the login screen. That screen's result comes back with
 * request code 3001, and a parsed user rebuilds homeUrl and loads it.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.LoginActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseH5Fragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.UrlConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FreeChouFragment extends BaseH5Fragment implements OnRefreshListener {
    
    /**
     * Set by FreeChouFragment_ViewBinding from the layout and cleared to null by its unbind(),
     * which is why later methods check for null.
     */
    SmartRefreshLayout mRefreshLayout;
    WebView mWebView;
    
    /**
     * The page of this instance: the default page, or the one built for the user in initData or
     * onActivityResult. Not static, so a signed-out page never keeps an earlier user's URL.
     */
    private String homeUrl = "https://h5.shop.example/mfc/#/";
    /**
     * Reset to false whenever a reload may start, and set to true by onProgressChanged at 100%, so
     * the indicator is closed only once per load.
     */
    private boolean pageFinished = false;
    
    /**
     * Created in initData and released in onDestroy; it stays null if initData never ran, hence
     * the null check there.
     */
    private UserModel userHelper;
    /**
     * Read by the JS bridge; null means signed out and makes isLogined() report 0.
     */
    private UserBean currentUser;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fg_free_chou;
    }
    
    @Override
    protected WebView getWebView() {
        return mWebView;
    }
    
    @Override
    protected void initData() {
        super.initData();
        
        // The user comes from UserModel's own storage; if getUser() returns null, homeUrl keeps
        // the default page.
        userHelper = new UserModel();
        this.currentUser = userHelper.getUser();
        if (this.currentUser != null) {
            homeUrl = UrlConfig.getFreeUrl(this.getContext(), this.currentUser);
        }
    }
    
    @Override
    protected void initView() {
        super.initView();
        
        // Only pull-down refresh is used; load-more is switched off because the WebView pages
        // itself.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        
        // Loads the default page or the user page, whichever homeUrl holds when this runs.
        mWebView.loadUrl(homeUrl);
    }
    
    @Override
    protected void refresh() {
        if (mWebView != null) {
            pageFinished = false;
            // When the WebView has moved off the home URL, nothing reloads and only the indicator
            // is closed below.
            if (homeUrl.equals(mWebView.getUrl()))
                mWebView.reload();
        }
        // The 2000 ms delay closes the indicator even if no load starts; onProgressChanged may
        // close it sooner.
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(2000);
    }
    
    /**
     * Calls the page's "returnUn" function only when the WebView is away from homeUrl. A null
     * WebView or a null current URL throws, and the exception is caught and printed.
     */
    public void checkReturnUrl() {
        try {
            if (!mWebView.getUrl().equals(homeUrl)) callJs("returnUn");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Runs the same steps as refresh(), for the layout's own pull gesture.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mWebView != null) {
            pageFinished = false;
            if (homeUrl.equals(mWebView.getUrl()))
                mWebView.reload();
        }
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(2000);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    
        // result of the login screen started from the JS bridge
        if (requestCode == 3001) {
            // Each early return leaves currentUser and homeUrl as they were, so a cancelled or
            // empty login changes nothing.
            if (data == null) return;
            
            String userStr = data.getStringExtra("bean");
            if (TextUtils.isEmpty(userStr)) return;
    
    
            // The extra "bean" holds the user as JSON, parsed with fastjson; a parse that yields
            // null is ignored.
            UserBean user = JSON.parseObject(userStr, UserBean.class);
            if (user == null) return;
            
            this.currentUser = user;
            // Replaces the default or earlier URL with one built for the returned user, so later
            // refreshes compare against the new page.
            homeUrl = UrlConfig.getFreeUrl(getContext(), this.currentUser);
            if (mWebView != null) mWebView.loadUrl(homeUrl);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what UserModel holds; skipped when initData never created it.
        if (userHelper != null) userHelper.release();
    }
    
    @Override
    protected void initWebView() {
        super.initWebView();
        
        // Page script reaches ActiveJsBridge through the global name "active", for example
        // active.isLogined().
        mWebView.addJavascriptInterface(new ActiveJsBridge(), "active");
    }
    
    @Override
    protected void onProgressChanged(int progress) {
        // Progress can reach 100 more than once per load; the flag limits finishRefresh() to one call per
        // load.
        if (!pageFinished && progress >= 100) {
            pageFinished = true;
            // Closes the indicator at once, before the 2000 ms delay set by a refresh runs out.
            if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
        }
    }
    
    @Override
    protected boolean interceptUri(Uri oUri) {
        return false;
    }
    
    @Override
    protected boolean interceptBack() {
        return false;
    }
    
    /**
     * These empty hooks make the page ignore scroll, error, title, finish and height events.
     */
    @Override
    protected void onScrollChanged(int scrollY) { }
    
    @Override
    protected void onLoadError(int errorCode) { }
    
    @Override
    protected void onReceivedTitle(String params) { }
    
    @Override
    protected void onPageFinished(String params) { }
    
    @Override
    protected void onHeightChanged(int height) { }
    
    @Override
    protected boolean interceptUrl(String params) {
        return false;
    }
    
    private class ActiveJsBridge{
        
        /**
         * Returns 1 or 0 instead of a boolean and logs only the signed-out case.
         */
        @JavascriptInterface
        public int isLogined() {
            if (currentUser == null) {
                AppUtils.log("isLogin:" + false);
                return 0;
            }
            return 1;
        }
    
        @JavascriptInterface
        public void login() {
            // Started from the fragment, so the result reaches this fragment's onActivityResult
            // with request code 3001.
            startActivityForResult(
                    new Intent(getActivity(), LoginActivity.class),
                    3001);
        }
    }
}
