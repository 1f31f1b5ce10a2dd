/*
 * Checks NavigationActivity, which shows one screen per intent, named by the fragmentName string
 * that Navigator.createIntent adds, and keeps earlier screens on the fragment back stack. The
 * tests cover the toolbar title and navbar, Back and Home, stacking screens through new intents
 * and popping back to one already on the stack, the alert icon's unread state, and one analytics
 * event per screen recorded by the RecordingAnalytics shadow.
 */
package com.accenture.montana.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.database.AlertStore;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.custom.TransparentButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /**
     * Opens the screen named by the given string resource, passing null as the last argument.
     */
    private Intent screen(int name) {
        return Navigator.createIntent(context, NavigationActivity.class, context.getString(name), null);
    }

    private static String title(NavigationActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static int shown(NavigationActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void screenFromHomeShowsTitleAndNavbarThenBackAndHomeLeave() throws Exception {
        // Home is built directly so the About button's started intent can be taken and fed to
        // Screens.start, the way a real tap would lead there.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.button_about).performClick();
        shadowOf(home.getMainLooper()).idle();
        NavigationActivity activity = (NavigationActivity) Screens.start(shadowOf(home).getNextStartedActivity());
        // The title is the screen name with line breaks turned into spaces and trimmed, so a name
        // split over lines shows on one line.
        assertEquals(context.getString(R.string.fragment_about).replaceAll("\n", " ").trim(), title(activity));
        assertEquals(View.VISIBLE, shown(activity, R.id.navbar));

        // With only one screen open, Back starts Home and finishes this activity.
        Screens.click(activity.findViewById(R.id.button_back));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        NavigationActivity other = (NavigationActivity) Screens.start(screen(R.string.fragment_alerts));
        Screens.click(other.findViewById(R.id.button_home));
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home clears the task so it becomes the only activity, and the back stack is left empty.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(0, other.getSupportFragmentManager().getBackStackEntryCount());
    }

    private static void open(ActivityController<NavigationActivity> controller, Intent intent) {
        controller.newIntent(intent);
        // Draining the looper lets the fragment transaction started by the new intent finish
        // before anything is checked.
        shadowOf(controller.get().getMainLooper()).idle();
    }

    @Test
    public void newIntentsStackScreensAndAScreenOnTheStackIsPoppedBackTo() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, screen(R.string.fragment_about)).setup();
        NavigationActivity activity = controller.get();
        open(controller, screen(R.string.fragment_alerts));
        open(controller, screen(R.string.fragment_webview));
        // Each new screen adds a back stack entry: About, Alerts and the web view give 3; the web
        // view shows the refresh button and hides the alert button.
        assertEquals(3, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, shown(activity, R.id.button_refresh));
        assertEquals(View.GONE, shown(activity, R.id.button_alert));

        open(controller, screen(R.string.fragment_about));
        // About is already on the stack, so opening it again pops back to it instead of adding a
        // fourth entry, and the alert button returns.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, shown(activity, R.id.button_alert));

        // Scan ticket hides the navbar; Back pops to the screen underneath and shows it again.
        open(controller, screen(R.string.fragment_scan_ticket));
        assertEquals(View.GONE, shown(activity, R.id.navbar));
        Screens.click(activity.findViewById(R.id.button_back));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, shown(activity, R.id.navbar));
        assertEquals(context.getString(R.string.fragment_about).replaceAll("\n", " ").trim(), title(activity));
    }

    @Test
    public void alertButtonShowsUnreadIconUntilEveryAlertIsRead() throws Exception {
        // Two alerts are saved so the icon must stay unread after the first is opened and change
        // only after the second.
        new AlertStore().saveAlert("Jackpot", "Body", 1000L);
        new AlertStore().saveAlert("Draw", "Body", 2000L);
        NavigationActivity activity = (NavigationActivity) Screens.start(screen(R.string.fragment_alerts));
        RecyclerView list = activity.findViewById(R.id.recyclerview_alerts);
        for (int row = 0; row < 2; row++) {
            // The list gets a measure and layout pass each round so it has view holders for its
            // rows before one is clicked.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals(R.drawable.icon_toolbar_alert_unread, alertIcon(activity));
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            shadowOf(activity.getMainLooper()).idle();
        }
        assertEquals(R.drawable.icon_toolbar_alert, alertIcon(activity));
    }

    private static int alertIcon(NavigationActivity activity) {
        TransparentButton button = activity.findViewById(R.id.button_alert);
        // The shadow reports which drawable resource the icon was created from, so the two icon
        // resources can be told apart.
        return shadowOf(button.getIconImageObject().getDrawable()).getCreatedFromResId();
    }

    /** Records what the app hands to Firebase Analytics. */
    @Implements(FirebaseAnalytics.class)
    public static class RecordingAnalytics {
        /**
         * Static because Robolectric creates the shadow instances itself, so the test reads the
         * record through the class; it is cleared at the start of the test since it outlives each
         * run.
         */
        static final List<String> events = new ArrayList<>();

        /**
         * Replaces FirebaseAnalytics.logEvent while the shadow is active, storing the event name
         * and the screen name parameter joined by a colon.
         */
        @Implementation
        public void logEvent(String name, Bundle params) {
            events.add(name + ":" + params.getString(FirebaseAnalytics.Param.SCREEN_NAME));
        }
    }

    @Test
    @Config(shadows = RecordingAnalytics.class)
    public void everyScreenShownIsLoggedToAnalytics() {
        RecordingAnalytics.events.clear();
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, screen(R.string.fragment_about)).setup();
        // The assertion follows newIntent without draining the looper, so the second event must
        // already be recorded when newIntent returns.
        controller.newIntent(screen(R.string.fragment_alerts));
        // Expects one enter_screen event per screen in the order shown, with the screen name as
        // given in the intent.
        assertEquals(Arrays.asList("enter_screen:" + context.getString(R.string.fragment_about), "enter_screen:" + context.getString(R.string.fragment_alerts)), RecordingAnalytics.events);
    }
}
