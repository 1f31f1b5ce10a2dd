/*
 * Shows a web page inside the app. onCreateView takes the URL from the host intent's fragmentData
 * bundle under webUrl, attaches a WebViewClient that sends every navigation back through loadUrl
 * and a WebChromeClient that drives the spinner, and then loads the page. currentUrl is the shared
 * state: the client callbacks update it, loadUrl sends PDF addresses through a document viewer and
 * adds a custom header, and notifyUrlChanged shows a changed URL in the NavigationActivity
 * toolbar. onWakeUp reloads the URL from the intent, and canGoBackInWebView with goBack lets the
 * host handle back presses.
 */
package com.accenture.montana.view.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.view.activity.NavigationActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.intralot.montana.app.android.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;

    /**
     * Starts empty; both intent reads substitute the empty string for a missing URL, because
     * loadUrl and notifyUrlChanged call methods on it.
     */
    private String currentUrl = "";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        final View rootView = inflateRootView(R.layout.fragment_webview, inflater, container);
        // The intent must carry a fragmentData bundle extra; if it is absent, getString is called
        // on null and throws.
        currentUrl = getActivity().getIntent().getBundleExtra("fragmentData").getString("webUrl") == null ? "" : getActivity().getIntent().getBundleExtra("fragmentData").getString("webUrl");
        // force is true so the toolbar shows the first URL even though it equals currentUrl.
        notifyUrlChanged(currentUrl, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the app handles the navigation, and
                // handleUrlLoading reloads through loadUrl so the PDF rewrite and the header apply
                // to every link.
                return handleUrlLoading(view, url);
            }

            // Android calls this request-based overload from API 24 onward and the string one
            // before that; both share handleUrlLoading.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return handleUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(tag, "onPageStarted:url: " + url);
                // The old currentUrl is compared before it is replaced, so the toolbar only
                // changes when the URL differs.
                notifyUrlChanged(url, false);
                currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(tag, "onPageFinished:url: " + url);
                notifyUrlChanged(url, false);
                currentUrl = url;
            }

            private boolean handleUrlLoading(WebView view, String url) {
                Log.d(tag, "handleUrlLoading:url: " + url);
                notifyUrlChanged(url, false);
                currentUrl = url;
                loadUrl();
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Any progress report shows the spinner, and it hides once progress reaches 100.
                spinKit.setVisibility(View.VISIBLE);
                if(progress == 100) {
                    spinKit.setVisibility(View.GONE);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        loadUrl();
        return rootView;
    }

    @Override
    public void onWakeUp() {
        super.onWakeUp();
        // Discards any page the user navigated to and reloads the URL from the intent.
        final String webUrl = getActivity().getIntent().getBundleExtra("fragmentData").getString("webUrl");
        currentUrl = webUrl == null ? "" : webUrl;
        loadUrl();
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    protected void injectComponent(ViewInjector injector) {

    }

    /**
     * Loads {@link String} {@code currentUrl} to the given webview
     */
    public void loadUrl() {
        // For example, a URL ending in Rules.PDF passes the case-insensitive .pdf test and gets
        // the viewer prefix; a URL that already starts with the prefix is left alone, so repeated
        // calls do not stack it.
        if(!currentUrl.startsWith("https://docs.google.com/gview?embedded=true&url=") && currentUrl.toLowerCase().endsWith(".pdf")) {
            currentUrl = "https://docs.google.com/gview?embedded=true&url=" + currentUrl;
        }
        Map<String, String> extraHeaders = new HashMap<>();
        // Every load, including each followed link, sends an Application-Type header with this
        // value.
        extraHeaders.put("Application-Type", "usmtmob");
        webView.loadUrl(currentUrl, extraHeaders);
    }

    /**
     * Notifies that toolbar url has changed.
     *
     * @param url
     */
    public void notifyUrlChanged(String url, boolean force) {

        // Without force, the toolbar changes only for a URL different from currentUrl, so callers
        // invoke this before assigning currentUrl.
        if(!currentUrl.equals(url) || force) {
            try {
                // getActivity is null once the fragment is detached; a host that is not a
                // NavigationActivity throws ClassCastException, which the catch prints.
                if (getActivity() != null) {
                    ((NavigationActivity) getActivity()).setToolbarTitle(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Updates toolbar url with {@link String} {@code currentUrl}
     */
    public void updateToolbarUrl() {

        // Unlike notifyUrlChanged, this writes currentUrl to the toolbar without comparing.
        try {
            if (getActivity() != null) {
                ((NavigationActivity) getActivity()).setToolbarTitle(currentUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns {@code true} if the webview is focused and has webpage’s history.
     *
     * @return {@code boolean}
     */
    public boolean canGoBackInWebView() {
        // Both conditions must hold: the WebView has focus and has history to go back to;
        // otherwise the host's own back handling applies.
        return ( webView.isFocused() && webView.canGoBack());
    }

    /**
     * Navigates back in webview history.
     */
    public void goBack() {
        webView.goBack();
    }
}
