/*
 * Opens a link inside the app instead of using URLSpan's default click handling: the span's URL is
 * placed in a Bundle under "webUrl" and passed to Navigator.navigate with NavigationActivity and
 * the webview fragment string.
 */
package com.accenture.montana.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;

import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

public class WebUrlSpan extends URLSpan {

    private Activity activity;

    public WebUrlSpan(String url, Activity activity) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        Bundle params = new Bundle();
        params.putString("webUrl", url);
        Navigator.navigate(activity, NavigationActivity.class, false, activity.getString(R.string.fragment_webview), params);
    }

}
