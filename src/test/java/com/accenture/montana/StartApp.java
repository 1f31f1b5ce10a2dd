package com.accenture.montana;

import android.app.Activity;
import android.content.Intent;

import android.widget.ImageView;
import android.widget.TextView;

import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in and the app from the manifest's launcher
 * activity under Robolectric, waits out the splash, skips the intro, opens About from Home and its
 * website in the web viewer, and prints each screen it reaches with a screenshot under
 * target/screenshots. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(8088);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Screens.show(launch);
            Activity intro = Screens.start(Screens.waitForNextActivity(splash));
            // Picasso loads the page's image off the main thread, then fades it in.
            ImageView image = intro.findViewById(R.id.imageview_intro_image);
            Screens.waitUntil(() -> image.getDrawable() != null);
            shadowOf(intro.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(intro, "IntroActivity");
            intro.findViewById(R.id.button_skip).performClick();
            shadowOf(intro.getMainLooper()).idle();
            Activity home = Screens.show(Screens.waitForNextActivity(intro));
            home.findViewById(R.id.button_about).performClick();
            ActivityController<NavigationActivity> navigation =
                    Robolectric.buildActivity(NavigationActivity.class, Screens.waitForNextActivity(home)).setup();
            show(navigation.get(), "NavigationActivity-about");
            navigation.get().findViewById(R.id.button_view_on_website).performClick();
            // NavigationActivity is singleTop: the web viewer comes to it as a new intent.
            navigation.newIntent(Screens.waitForNextActivity(navigation.get()));
            show(navigation.get(), "NavigationActivity-web");
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        shadowOf(activity.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.toolbar_title);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + (title == null ? "" : " (" + title.getText() + ")"));
        Screens.screenshot(activity, name);
    }
}
