/*
 * Tests the screen that shows a game page in a WebView, using Robolectric and the Backend rule
 * that JUnit wraps around each test. startGame builds the same arguments a lobby row passes: the
 * page URL and the game code. The first test waits for the page to be loaded under its own URL,
 * checks that a file named after the game code was written, then calls the JavaScript bridge. The
 * second holds back AsyncTask work until the screen has been paused and resumed. The third covers
 * back navigation and the lobby link scheme.
 */
package com.accenture.montana.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.util.Navigator;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RGSGameActivityTest {

    /**
     * The page URL is both the base URL that loadDataWithBaseURL must report and the first history
     * entry in the back test; its game code matches the "gameCode" argument.
     */
    private static final String PAGE = "http://127.0.0.1:8088/rgs/games/GOLDRUSH01/index.html";

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /** Starts the game the way a lobby row does. */
    private Activity startGame() throws Exception {
        Bundle args = new Bundle();
        args.putString("webUrl", PAGE);
        args.putString("gameCode", "GOLDRUSH01");
        return Screens.start(Navigator.createIntent(context, RGSGameActivity.class, null, args));
    }

    @Test
    public void gamePageIsFetchedCachedAndLoadedAndTheBridgeHidesTheSpinnerAndGoesToTheLobby() throws Exception {
        Activity game = startGame();
        WebView web = game.findViewById(R.id.webview);
        View spinner = game.findViewById(R.id.spin_kit);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // The page is fetched off the main thread, so the test polls until the WebView shadow
        // records a loadDataWithBaseURL call instead of asserting right after start.
        Screens.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(PAGE, page.baseUrl);
        // The HTML handed to the WebView keeps the game's text but contains no "<script src", so
        // external script references are gone before loading.
        assertTrue(page.data.contains("Gold Rush") && page.data.contains("Game GOLDRUSH01 is ready."));
        assertFalse(page.data.contains("<script src"));
        // The file under filesDir, named by the game code, is the cached copy of the page.
        assertTrue(new File(context.getFilesDir(), "GOLDRUSH01").isFile());

        // The bridge is looked up by the name the activity registers with addJavascriptInterface,
        // which is the name the game's script calls.
        RGSGameActivity.JsBridge bridge = (RGSGameActivity.JsBridge) shadowOf(web).getJavascriptInterface("gameActionHandler");
        // JavascriptInterface methods run off the UI thread on a device, so their view changes
        // only arrive once the main looper has run; idling it lets the spinner state be checked.
        bridge.getPostMessage();
        shadowOf(game.getMainLooper()).idle();
        assertEquals(View.GONE, spinner.getVisibility());

        // goToLobby also goes through the looper, and it finishes the game screen rather than
        // starting the lobby.
        bridge.goToLobby();
        shadowOf(game.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aDownloadCutShortByLeavingTheGameStartsAgainOnReturn() throws Exception {
        // Every AsyncTask that is submitted lands in this list instead of running, so the page
        // download cannot finish before the pause, stop, restart and resume cycle.
        List<Runnable> downloads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        Bundle args = new Bundle();
        args.putString("webUrl", PAGE);
        args.putString("gameCode", "GOLDRUSH01");
        ActivityController<RGSGameActivity> game = Robolectric.buildActivity(RGSGameActivity.class,
                Navigator.createIntent(context, RGSGameActivity.class, null, args)).setup();
        // The user switches apps before the page has come, then returns to the game.
        game.pause().stop().restart().resume();
        // The list is copied before running because a task may submit new tasks while it runs, and
        // adding to the list during forEach would throw ConcurrentModificationException.
        new ArrayList<>(downloads).forEach(Runnable::run);

        WebView web = game.get().findViewById(R.id.webview);
        Screens.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The page still arrives with its base URL and the activity stays open, so returning to
        // the game starts the download again rather than leaving a blank or closed screen.
        assertEquals(PAGE, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void backWalksTheWebHistoryAndGameLinksOpenTheBrowserOrCloseTheGame() throws Exception {
        Activity game = startGame();
        WebView web = game.findViewById(R.id.webview);
        // Two history entries make the WebView able to go back, so back should step through its
        // history instead of closing the screen.
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8088/rgs/games/GOLDRUSH01/bonus.html");
        // A touch focuses the game's WebView; Robolectric's WebView drops requestFocus, so take the step View does.
        ReflectionHelpers.callInstanceMethod(View.class, web, "handleFocusGainInternal",
                ClassParameter.from(int.class, View.FOCUS_DOWN), ClassParameter.from(Rect.class, null));
        assertTrue(web.isFocused());
        // With the WebView focused and history present, back calls goBack exactly once and the
        // activity is not finished.
        game.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(game.isFinishing());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A lobby link whose url parameter holds a percent-encoded https address is consumed and
        // opens the decoded address with ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(web, "mtlottery:\\\\LobbyVC?url=https%3A%2F%2Fexample.com%2Frules"));
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/rules", browser.getDataString());
        // A javascript: target is consumed too but starts no activity, so only some decoded
        // targets leave the app.
        assertTrue(client.shouldOverrideUrlLoading(web, "mtlottery:\\\\LobbyVC?url=javascript%3Aalert(1)"));
        assertNull(shadowOf(game).getNextStartedActivity());
        // The game's own page returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, PAGE));
        assertFalse(game.isFinishing());

        // The bare lobby link with no url parameter closes the game.
        assertTrue(client.shouldOverrideUrlLoading(web, "mtlottery:\\\\LobbyVC\\"));
        assertTrue(game.isFinishing());
    }
}
