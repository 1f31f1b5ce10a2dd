/*
 * ButterKnife binding that looks up the game screen's root layout, WebView and spinner by id and
 * assigns them to its fields, and clears them again on unbind.
 */
package com.accenture.montana.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.intralot.montana.app.android.R;

public class RGSGameActivity_ViewBinding implements Unbinder {
  private RGSGameActivity target;

  public RGSGameActivity_ViewBinding(RGSGameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout or has another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    RGSGameActivity target = this.target;
    // The target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.webView = null;
    target.spinKitView = null;
  }
}
