/*
 * Covers app start-up against the local test backend: the App container and Realm, the database
 * key from EncryptionKeyProvider, SplashActivity's routing to the intro on first run and to Home
 * afterwards, a splash torn down before its delay, the intro pager and its skip button, and each
 * Home button opening NavigationActivity with the matching fragmentName extra.
 */
package com.accenture.montana.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.accenture.montana.App;
import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.util.security.EncryptionKeyProvider;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /**
     * Asks the package manager for the launcher intent, so the splash is reached the same way a
     * user starting the app reaches it.
     */
    private Intent launcher() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void appStartsWithContainerRealmAndTheSameKeyEveryLaunch() {
        assertNotNull(App.getAppContainer().getViewInjector());
        // Opening the default Realm must not throw; the instance is closed right away so no handle
        // stays open into later tests.
        Realm.getDefaultInstance().close();

        byte[] key = EncryptionKeyProvider.getKey(context);
        // Realm requires a 64-byte encryption key, and the second call must return the same bytes
        // or the stored database could not be reopened.
        assertEquals(64, key.length);
        assertArrayEquals(key, EncryptionKeyProvider.getKey(context));
    }

    @Test
    public void splashSavesTheServerLinksAndOpensIntroOnFirstRunThenHome() throws Exception {
        Activity splash = Screens.start(launcher());
        assertEquals(SplashActivity.class, splash.getClass());

        Intent next = Screens.waitForNextActivity(splash);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // The about link is saved from the test backend, so it starts with that server's loopback
        // address and port.
        assertTrue(new AppSettings(context).getAboutLink().startsWith("http://127.0.0.1:" + backend.server.getPort() + "/"));

        // Marking the intro as shown is what sends the next launch to Home instead.
        new AppSettings(context).setIntroShown(true);
        next = Screens.waitForNextActivity(Screens.start(launcher()));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSplashClosedBeforeItsDelayOpensNothing() {
        // The splash goes through pause, stop and destroy at once, so waiting for a next activity
        // must fail with an AssertionError.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().pause().stop().destroy().get();
        assertThrows(AssertionError.class, () -> Screens.waitForNextActivity(splash));
    }

    @Test
    public void introShowsFourPagesAndSkipOpensHomeForGood() throws Exception {
        Activity intro = Screens.start(new Intent(context, IntroActivity.class));
        ViewPager pager = intro.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());

        intro.findViewById(R.id.button_skip).performClick();
        // Draining the main looper runs the skip click's work before the started intent and the
        // saved flag are read.
        shadowOf(intro.getMainLooper()).idle();

        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new AppSettings(context).isIntroShown());
    }

    @Test
    public void homeButtonsOpenTheirScreens() throws Exception {
        Activity home = Screens.start(new Intent(context, HomeActivity.class));
        // Each pair is a Home button id and the screen-name string NavigationActivity must receive
        // for it.
        int[][] buttons = {
                {R.id.button_bar_scan_ticket, R.string.fragment_scan_ticket},
                {R.id.button_games, R.string.fragment_games},
                {R.id.button_players_club, R.string.fragment_players_club},
                {R.id.button_locate_retailer, R.string.fragment_locate_retailer},
                {R.id.button_create_playslip, R.string.fragment_create_playslip},
                {R.id.button_about, R.string.fragment_about},
                {R.id.button_bonus_play, R.string.fragment_bonus_play}};
        for (int[] button : buttons) {
            home.findViewById(button[0]).performClick();
            shadowOf(home.getMainLooper()).idle();

            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(NavigationActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(context.getString(button[1]), started.getStringExtra("fragmentName"));
        }
    }
}
