/*
 * Shows a game page in a full-screen WebView, given a URL and game code in the intent's
 * "fragmentData" bundle. For every code but one fixed code, a background task reads the page from
 * a file cache keyed by the game code; on a miss it downloads the page, strips line breaks,
 * inlines its first external script and caches the result before loading it with the game URL as
 * base. The fixed code loads its URL directly instead. The page talks back through a JavaScript
 * bridge fed by a message listener injected after each page load, and lobby or help links are
 * routed out of the WebView.
 */
package com.accenture.montana.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.util.DisplayDensityUtils;
import com.accenture.montana.util.FileUtils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.intralot.montana.app.android.R;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RGSGameActivity extends AppCompatActivity {

    /**
     * Simple class name, shared by every log call in this activity and its inner classes except
     * the download task.
     */
    private final String logTag = getClass().getSimpleName();
    private String webUrl;

    @BindView(R.id.webview)
    WebView webView;

    private String gameCode;
    private DownloadGameTask downloadTask;

    @BindView(R.id.root_view)
    FrameLayout rootView;

    @BindView(R.id.spin_kit)
    SpinKitView spinKitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");

        DisplayDensityUtils.forceTargetDensity(this);
        // The intent must carry a "fragmentData" bundle, since getString is called on the bundle
        // that getBundleExtra returns.
        webUrl = getIntent().getBundleExtra("fragmentData").getString("webUrl");
        gameCode = getIntent().getBundleExtra("fragmentData").getString("gameCode");
        // Runs before the task is created so the bound views exist and the fixed game's URL starts
        // loading.
        setupWebView();

        // For the fixed game code no task is ever created and downloadTask stays null, which is
        // why onStop tests the same code before touching it.
        if (!"FEAA3F57-8E32-49BB-9F5C-FCA0A163F23A".equals(gameCode)) {
            this.downloadTask = new DownloadGameTask(this, webUrl, gameCode);
            this.downloadTask.execute();
        }


    }

    /**
     * Static and holding the activity only weakly, so a pending download keeps no strong reference
     * to the screen.
     */
    private static class DownloadGameTask extends AsyncTask<Void, Void, String> {
        private final String TAG = "DownloadGame";

        private String url;
        /**
         * The game code, used as the key for FileUtils reads and writes.
         */
        private String cacheKey;
        private WeakReference<RGSGameActivity> activityRef;

        @Override
        protected String doInBackground(Void... voids) {
            return loadGameHtml(voids);
        }

        @Override
        protected void onPostExecute(String html) {
            renderHtml(html);
        }

        private DownloadGameTask(RGSGameActivity activity, String url, String cacheKey) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
            this.cacheKey = cacheKey;
        }

        /**
         * Runs on the UI thread after the background step. It stops if the task was cancelled or
         * the activity has been collected, closes the screen when no page came back, and otherwise
         * loads the HTML with the game URL as base so relative links in the page resolve against
         * it.
         */
        protected void renderHtml(String html) {
            super.onPostExecute(html);
            if (isCancelled()) {
                return;
            }
            RGSGameActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            if (null == html) {
                activity.finish();
                return;
            }
            final WebView webView = activity.findViewById(R.id.webview);
            webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
        }

        /**
         * Runs on a background thread: cache first, network on a miss. Only a non-null downloaded
         * page is written, so a failed download leaves no cache entry and the next launch tries
         * again.
         */
        protected String loadGameHtml(Void... voids) {
            RGSGameActivity activity = activityRef.get();
            if (null == activity) {
                return null;
            }
            String html = FileUtils.readFile(cacheKey, activity.getApplicationContext());
            if (null == html) {
                html = fetchHtml();
                if (null == html) {
                    activity.finish();
                    return null;
                }
                FileUtils.writeFile(html, cacheKey, activity.getApplicationContext());
            }
            return html;
        }

        /**
         * Returns the page with all CR and LF characters removed and its first external script
         * inlined, or null on any exception or when the page or its script is not served.
         */
        private String fetchHtml() {
            String html;
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            try {
                okhttp3.Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an exception so the catch below returns null.
                    throw new java.io.IOException("HTTP " + response.code() + " for " + url);
                }
                html = response.body().string()
                        .replace("\n", "")
                        .replace("\r", "");

                // inlineScript returns null when the script cannot be fetched, so fetchHtml then
                // returns null as well.
                html = inlineScript(html);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
                html = null;
            }
            return html;
        }

        /**
         * Resolves the page's first script src against the game's folder, downloads it and swaps
         * the tag for an inline script. For src "main.js" the tag <script src="main.js"></script>
         * becomes <script> followed by the script text and </script>; String.replace swaps every
         * exact match of that tag.
         */
        private String inlineScript(String html) {
            String scriptUrlEnd = extractScriptSrc(html);
            String scriptUrl = getBaseUrl() + "/" + scriptUrlEnd;
            String script;
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(scriptUrl).build();
            try {
                okhttp3.Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code() + " for " + scriptUrl);
                }
                script = response.body().string();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
                return null;
            }
            final String scriptToRemove = "<script src=\"" + scriptUrlEnd + "\"></script>";
            final String inlineScript = "<script>" + script + "</script>";
            html = html.replace(scriptToRemove, inlineScript);

            return html;
        }

        private String extractScriptSrc(String html) {
            String scriptSrcString = "<script src=\"";
            // Takes the text between the first <script src=" and the first "></script>; for
            // <script src="main.js"></script> that is "main.js".
            int from = html.indexOf(scriptSrcString) + scriptSrcString.length();
            int to = html.indexOf("\"></script>");
            return html.substring(from, to);
        }

        private String getBaseUrl() {
            String url = this.url;
            // Drops "index.html" and the character before it: for "a/b/index.html" the index is 4
            // and the result is "a/b". A URL without "index.html" throws here, and fetchHtml's
            // catch turns that into null.
            int startOfIndexHtml = url.indexOf("index.html");
            return url.substring(0, startOfIndexHtml - 1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(logTag, "onStart");
        // A download that onStop cancelled before its page was shown starts again.
        if (downloadTask != null && downloadTask.isCancelled()) {
            downloadTask = new DownloadGameTask(this, webUrl, gameCode);
            downloadTask.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
        // Reapplied on every resume so the immersive full-screen state is restored whenever the
        // screen comes back.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(getSystemUiFlags());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(logTag, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A task that has not shown its page yet is cancelled without interrupt, so it still caches
        // the page; renderHtml checks isCancelled, and onStart starts a new task that shows it.
        if (!"FEAA3F57-8E32-49BB-9F5C-FCA0A163F23A".equals(gameCode)
                && this.downloadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.downloadTask.cancel(false);
        }
        // Density is forced again on stop, as BaseActivity does.
        DisplayDensityUtils.forceTargetDensity(this);
        Log.d(logTag, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Remove the WebView from the view hierarchy
        rootView.removeView(webView);

        // A blank page is loaded first so the game page stops before the WebView is cleared and
        // destroyed.
        webView.loadUrl("about:blank");
        webView.removeAllViews();
        webView.destroy();
        Log.d(logTag, "onDestroy");
    }

    // Immersive sticky fullscreen with hidden navigation
    private static int getSystemUiFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history only while it has focus and something to go
        // back to; otherwise the default back closes the screen.
        if (webView.isFocused() && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The layout must be set and bound before any of the ButterKnife fields below are used.
        setContentView(R.layout.activity_rgs_game);
        ButterKnife.bind(this);

        spinKitView.setVisibility(View.VISIBLE);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Cached resources are used even when stale, and the network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new GameWebViewClient());

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress update shows the spinner; it is hidden here only at 100 percent
                // when the WebView's URL differs from webUrl, so for the directly loaded game the
                // bridge's getPostMessage hides it.
                spinKitView.setVisibility(View.VISIBLE);
                if (newProgress == 100 && !view.getUrl().equals(webUrl)) {
                    spinKitView.setVisibility(View.GONE);
                }
            }

        });

        // The name must match the object the injected listener script calls.
        webView.addJavascriptInterface(new JsBridge(), "gameActionHandler");


        if ("FEAA3F57-8E32-49BB-9F5C-FCA0A163F23A".equals(gameCode)) {
            // This game is loaded straight from its URL instead of being downloaded
            if (null != webUrl && !webUrl.isEmpty()) {
                webView.loadUrl(webUrl);
            }
        }
    }

    /**
     * Methods here are called by page JavaScript off the UI thread, so each one posts its view
     * work to the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getPostMessage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    spinKitView.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void goToLobby() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    private class GameWebViewClient extends WebViewClient {


        /**
         * API 24 and above.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request or URL is reported as not handled, so the WebView loads it itself.
            return request != null && request.getUrl() != null && handleUrl(request.getUrl().toString(), view);
        }

        /**
         * API below 24.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url, view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(logTag, "URL: " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Listens for window messages: the string 'splashLoaded' or an object whose method is
            // 'splashLoaded' hides the spinner, and method 'goToLobby' closes the screen. It is
            // added after every finished page load, so a page that finishes more than once gets
            // more than one listener.
            String messageListenerScript = "javascript:window.addEventListener('message',function(event) {" +
                    "    if(event){" +
                    "        if(event.data == 'splashLoaded') {" +
                    "            gameActionHandler.getPostMessage();" +
                    "        }else if(event.data.method == 'splashLoaded'){" +
                    "           gameActionHandler.getPostMessage();" +
                    "        }else if(event.data.method == 'goToLobby'){" +
                    "           gameActionHandler.goToLobby();" +
                    "       }" +
                    "   } " +
                    "})();";

            view.loadUrl(messageListenerScript);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A link that fails to load still goes through the same routing, so a lobby or help
            // link is handled even when the WebView cannot open it.
            handleUrl(failingUrl, view);
        }

        private String extractUrlParam(String fullUrl) {
            if (fullUrl != null) {
                // The split takes a regex, so the question mark is escaped; "x?url=y" gives "y",
                // while no match or more than one match gives "".
                String[] parts = fullUrl.split("\\?url=");
                if (parts.length == 2) {
                    return parts[1];
                }
            }
            return "";
        }

        /**
         * Returns true when the link is handled here and the WebView must not load it. A link
         * ending in the lobby marker closes the screen, a lobby link with a url parameter opens
         * that parameter outside, a help page opens outside, and anything else loads normally.
         */
        private boolean handleUrl(String url, WebView view) {

            if (url != null && url.endsWith("mtlottery:\\\\LobbyVC\\")) {
                if (view != null) {
                    ((AppCompatActivity) view.getContext()).finish();
                }
                return true;
            } else if (url != null && url.contains("mtlottery:\\\\LobbyVC?url=")) {
                String webViewUrl = extractUrlParam(url);
                // An empty parameter is still reported as handled, so the WebView neither loads
                // the link nor opens anything.
                if (webViewUrl != null && !webViewUrl.isEmpty()) {
                    startWebViewIntent(webViewUrl);
                }
                return true;
            } else if (url != null && url.contains("help/index.html")) {
                startWebViewIntent(url);
                return true;
            }

            return false;
        }

        private void startWebViewIntent(String url) {

            Log.d(logTag, "startWebViewIntent: " + url);
            try {
                // The parameter may be percent-encoded, so it is decoded first; only http and
                // https links are handed to a browsable activity, other schemes are logged and
                // dropped, and any failure, such as no app to open it, is printed and ignored.
                String decoded = URLDecoder.decode(url, "UTF-8");
                Uri uri = Uri.parse(decoded);
                String scheme = uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    Log.w(logTag, "Not a web URL: " + decoded);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
