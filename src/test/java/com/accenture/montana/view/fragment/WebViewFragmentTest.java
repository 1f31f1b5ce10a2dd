/*
 * Opens NavigationActivity on the webview fragment with a webUrl extra, then reads back through
 * ShadowWebView what the fragment loads. It checks the Application-Type header, the toolbar title
 * following the current URL, copying that URL by tapping the title, links kept inside the app,
 * Refresh reloading wherever the page has moved to, and PDF addresses sent through a document
 * viewer.
 */
package com.accenture.montana.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /**
     * Each call builds a fresh intent through Navigator.createIntent and starts a new activity, so
     * the PDF check at the end runs in its own activity.
     */
    private NavigationActivity open(String url) throws Exception {
        Bundle data = new Bundle();
        data.putString("webUrl", url);
        return (NavigationActivity) Screens.start(Navigator.createIntent(context, NavigationActivity.class, context.getString(R.string.fragment_webview), data));
    }

    @Test
    public void pageLoadsWithHeaderShowsUrlCopiesItReloadsAndPdfsGoThroughTheViewer() throws Exception {
        String url = "http://127.0.0.1:8088/pages/about";
        NavigationActivity activity = open(url);
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The header has to go with the load itself; getLastAdditionalHttpHeaders reads the
        // headers passed to the last loadUrl.
        assertEquals("usmtmob", shadow.getLastAdditionalHttpHeaders().get("Application-Type"));
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals(url, title.getText().toString());

        title.performClick();
        shadowOf(activity.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // showedCustomToast matches the text inside the toast's own view, found by the id
        // textview.
        assertTrue(ShadowToast.showedCustomToast(context.getString(R.string.webview_url_copied), R.id.textview));

        // A tapped link loads once, in the app, with the header.
        String link = "http://127.0.0.1:8088/pages/help";
        // A true result means the fragment handled the link and WebView does not load it a second
        // time; the last loaded URL shows that the fragment loaded it through loadUrl.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        assertEquals(link, title.getText().toString());

        // The page moves on by itself; Refresh reloads where it is now.
        String moved = "http://127.0.0.1:8088/pages/help?page=2";
        // Calling onPageStarted directly stands for navigation the app did not start, such as a
        // redirect; the title must follow it.
        shadow.getWebViewClient().onPageStarted(webView, moved, null);
        assertEquals(moved, title.getText().toString());
        activity.findViewById(R.id.button_refresh).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(moved, shadow.getLastLoadedUrl());

        // The upper-case .PDF suffix shows that the PDF check ignores case; the page URL is
        // appended unencoded after the viewer's url parameter.
        String pdf = "http://127.0.0.1:8088/pages/rules.PDF";
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf((WebView) open(pdf).findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
