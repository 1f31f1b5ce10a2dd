/*
 * Connects a WebViewFragment to its layout by finding the web view and the spinner and assigning
 * them to its fields. unbind clears both fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.intralot.montana.app.android.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView, so a mismatched layout fails at
    // bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's webView is null, so none of its methods that use the WebView may
    // run once it is unbound.
    target.webView = null;
    target.spinKit = null;
  }
}
