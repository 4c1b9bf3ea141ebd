/*
 * Fills FreeChouFragment's refresh-layout and WebView fields from the inflated view, so they stay
 * non-null from construction until unbind().
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and WebView by view id; unbind() undoes the binding.
 */
public class FreeChouFragment_ViewBinding implements Unbinder {
  private FreeChouFragment target;

  @UiThread
  public FreeChouFragment_ViewBinding(FreeChouFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.free_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.free_web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeChouFragment target = this.target;
    // A second call throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mWebView = null;
  }
}
