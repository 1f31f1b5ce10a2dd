/*
 * Drives the games screen through Robolectric, reached from Home as a user would. It checks the
 * game cards against replies from the server held by the Backend rule, and against draw results
 * cached in AppSettings. Each test opens the screen with openGames. It then either waits with
 * waitUntilRefreshed for the refresh spinner to stop, or reads cached values at once. The offline
 * test stops the server before opening and starts a new one on port 8088 before pulling to
 * refresh. The helpers numbers and drawDate turn a card's number views and a zone-free date-time
 * into the strings the cards are compared with.
 */
package com.accenture.montana.view.fragment;

import static com.accenture.montana.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.model.DrawHistory;
import com.accenture.montana.model.GameType;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.util.DateFormats;
import com.accenture.montana.view.activity.HomeActivity;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import backend.BackendServer;

/** J17 game cards with results and jackpots, pull to refresh; J18 the cards' help links. */
@RunWith(RobolectricTestRunner.class)
public class GamesFragmentTest {

    /**
     * Application context from Robolectric, used to build intents, read string resources and
     * create the AppSettings that tests seed and read back.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit rule applied around each test; the tests read its server field, stop that server and
     * replace it.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Home -> Games, the way a user gets there; from the launcher when the help links must be saved first. */
    private Activity openGames(boolean fromLauncher) throws Exception {
        // Direct intent used when the launcher is skipped; with fromLauncher it is replaced by the
        // activity the launcher goes on to start.
        Intent home = new Intent(context, HomeActivity.class);
        if (fromLauncher) {
            // The intro is marked as shown before the launcher starts; the activity the launcher
            // then starts becomes the Home screen used below.
            new AppSettings(context).setIntroShown(true);
            home = Screens.waitForNextActivity(Screens.start(
                    context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
        }
        Activity activity = Screens.start(home);
        // The click only records a startActivity; idling the main looper lets it run, and the
        // recorded intent is then started as the games screen.
        activity.findViewById(R.id.button_games).performClick();
        shadowOf(activity.getMainLooper()).idle();
        return Screens.start(shadowOf(activity).getNextStartedActivity());
    }

    /** Idles until the refresh spinner stops, failing after 10 s. */
    private void waitUntilRefreshed(Activity games) throws InterruptedException {
        SwipeRefreshLayout swipe = games.findViewById(R.id.swipe_refresh);
        // Polls at most 100 times, sleeping 100 ms and idling the looper each time so replies
        // posted to the main thread are handled: 100 x 100 ms gives the 10 s limit.
        for (int i = 0; i < 100 && swipe.isRefreshing(); i++) {
            Thread.sleep(100);
            shadowOf(games.getMainLooper()).idle();
        }
        // The loop ends either when refreshing stops or after the last poll; only the second case
        // fails here.
        assertFalse("the spinner still turns", swipe.isRefreshing());
    }

    /**
     * Reads the seven draw-number views of a card in order; for a card showing fewer numbers,
     * callers cut the array, as the second card's check keeps only five.
     */
    private static String[] numbers(View card) {
        int[] ids = {R.id.textview_draw_number_1, R.id.textview_draw_number_2, R.id.textview_draw_number_3,
                R.id.textview_draw_number_4, R.id.textview_draw_number_5, R.id.textview_draw_number_6,
                R.id.textview_draw_number_7};
        String[] result = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = text(card, ids[i]);
        }
        return result;
    }

    /**
     * Places the zone-free date-time in the America/Denver zone and formats the resulting instant
     * with the app's medium date format, so the expected string goes through the same
     * epoch-millisecond Date the card shows.
     */
    private static String drawDate(String localDateTime) {
        return DateFormats.formatMedium(new Date(LocalDateTime.parse(localDateTime)
                .atZone(ZoneId.of("America/Denver")).toInstant().toEpochMilli()));
    }

    @Test
    public void gamesShowTheLatestDrawsAndJackpotsFromTheServer() throws Exception {
        // Waits for the refresh to finish before any card is read, so the values come from the
        // server replies.
        Activity games = openGames(false);
        waitUntilRefreshed(games);

        // stubs/backend/data/draws.json: the newest Powerball draw and the next jackpot
        View powerball = games.findViewById(R.id.gameview_powerball);
        assertEquals(View.GONE, powerball.findViewById(R.id.textview_no_draw_results).getVisibility());
        // The seventh view shows its value with an x prefix, so seven views joined by spaces end
        // in x3.
        assertEquals("7 19 33 48 62 11 x3", String.join(" ", numbers(powerball)));
        assertEquals(drawDate("2026-12-14T20:59"), text(powerball, R.id.textview_current_draw_date));
        // Only checks that a next draw date was filled in, by comparing against the no-date
        // placeholder, not its value.
        assertNotEquals(context.getString(R.string.games_no_draw_date), text(powerball, R.id.textview_next_draw_date));
        assertEquals("$415,000,000", text(powerball, R.id.textview_current_jackpot));

        // Montana Cash: main jackpot and main plus add-on; Lucky for Life: the fixed prize
        View cash = games.findViewById(R.id.gameview_montanacash);
        assertEquals("3 14 22 31 44", String.join(" ", Arrays.copyOf(numbers(cash), 5)));
        assertEquals("$72,500", text(cash, R.id.textview_current_jackpot));
        assertEquals("$90,700", text(cash, R.id.textview_current_add_on_jackpot));
        View lucky = games.findViewById(R.id.gameview_luckyforlife);
        assertEquals("$1,000 a day for life", text(lucky, R.id.textview_current_jackpot));

        // each answer is cached for the next visit
        DrawHistory cached = new AppSettings(context).loadDrawResult(GameType.MEGA_MILLIONS.getId());
        assertEquals("8,17,34,56,67,14,3", cached.last.get(0).results);
    }

    @Test
    public void offlineShowsTheCachedDrawAndPullToRefreshLoadsTheFreshOne() throws Exception {
        DrawHistory old = new DrawHistory();
        old.current = new DrawHistory.DrawResult();
        // The amount is in cents: 12300000000 / 100 = 123000000, shown as $123,000,000 below.
        old.current.jackpotAmount = 12300000000L;
        old.last = new ArrayList<>();
        old.last.add(new DrawHistory.DrawResult());
        // The seventh value 2 is shown as x2 on the card.
        old.last.get(0).results = "1,2,3,4,5,6,2";
        new AppSettings(context).saveDrawResult(GameType.POWERBALL.getId(), old);
        // Clearing the same object before the second save leaves a history with a current draw but
        // no past draws, which the card shows through its no-results label.
        old.last.clear(); // a game with no draws yet
        new AppSettings(context).saveDrawResult(GameType.LOTTO_AMERICA.getId(), old);
        // With the server stopped every request fails, so only cached values can reach the cards.
        backend.server.stop();

        Activity games = openGames(false);
        View powerball = games.findViewById(R.id.gameview_powerball);
        // Asserted before any wait: the cached draw is on the card as soon as the screen opens.
        assertEquals("1 2 3 4 5 6 x2", String.join(" ", numbers(powerball)));
        assertEquals("$123,000,000", text(powerball, R.id.textview_current_jackpot));
        assertEquals(View.VISIBLE, games.findViewById(R.id.gameview_lottoamerica)
                .findViewById(R.id.textview_no_draw_results).getVisibility());
        waitUntilRefreshed(games); // failed answers stop the spinner too
        // A game with nothing cached and a failed request shows its no-results label.
        assertEquals(View.VISIBLE, games.findViewById(R.id.gameview_megamillions)
                .findViewById(R.id.textview_no_draw_results).getVisibility());

        // The new server takes the same port 8088 and is stored back in the rule's field.
        backend.server = BackendServer.start(8088);
        SwipeRefreshLayout swipe = games.findViewById(R.id.swipe_refresh);
        // Synthesises a 680 px downward drag at the horizontal centre: down at y 20, moves to 60,
        // 300 and 700, up at 700. Because t += 50 is evaluated inside each obtain call, every
        // event is 50 ms after the previous one.
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, step[0], x, step[1], 0));
        }
        // the spinner's view animation ends in a drawn frame, which Robolectric does not draw: end it here
        shadowOf(games.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // View.onAnimationEnd is protected, so reflection calls it on each ImageView child of the
        // refresh layout.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ImageView) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
        // Checked only after the forced animation end; the pull alone must have put the layout
        // into refreshing.
        assertTrue("the pull started no refresh", swipe.isRefreshing());
        waitUntilRefreshed(games);

        // The same card now shows the server's draw in place of the cached one, and the previously
        // empty card hides its no-results label.
        assertEquals("7 19 33 48 62 11 x3", String.join(" ", numbers(powerball)));
        assertEquals("$415,000,000", text(powerball, R.id.textview_current_jackpot));
        assertEquals(View.GONE, games.findViewById(R.id.gameview_megamillions)
                .findViewById(R.id.textview_no_draw_results).getVisibility());
    }

    @Test
    public void cardButtonsOpenTheGamesHelpLinksAndTheRetailerLocator() throws Exception {
        // Uses the launcher path; the page URL asserted below carries the server's port 8088.
        Activity games = openGames(true);
        View card = games.findViewById(R.id.gameview_lottoamerica);
        ViewGroup buttons = card.findViewById(R.id.container_buttons);
        // A card's button container is hidden until its expand button is clicked and the looper
        // has run.
        assertEquals(View.GONE, buttons.getVisibility());

        card.findViewById(R.id.button_expand).performClick();
        shadowOf(games.getMainLooper()).idle();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        buttons.getChildAt(0).performClick();
        shadowOf(games.getMainLooper()).idle();

        // The first button starts the web-view screen; the intent names the fragment by its string
        // resource and passes the page URL in the fragmentData bundle under webUrl.
        Intent web = shadowOf(games).getNextStartedActivity();
        assertEquals(context.getString(R.string.fragment_webview), web.getStringExtra("fragmentName"));
        Bundle data = web.getBundleExtra("fragmentData");
        assertEquals("http://127.0.0.1:8088/pages/games/5288/how-to-play", data.getString("webUrl"));

        // Treasure play shows its buttons in one row at once; the second opens the retailer locator
        ViewGroup row = (ViewGroup) ((ViewGroup) games.findViewById(R.id.gameview_treasureplay)
                .findViewById(R.id.container_buttons)).getChildAt(0);
        row.getChildAt(1).performClick();
        shadowOf(games.getMainLooper()).idle();
        Intent locator = shadowOf(games).getNextStartedActivity();
        // A missing start fails here rather than as a NullPointerException on the next line.
        assertNotNull(locator);
        assertEquals(context.getString(R.string.fragment_locate_retailer), locator.getStringExtra("fragmentName"));
    }
}
