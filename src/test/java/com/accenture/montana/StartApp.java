package com.accenture.montana;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start command (README): starts the backend stand-in and the app from the manifest's launcher
 * activity under Robolectric, waits out the splash, skips the intro, and prints each screen it
 * reaches with a screenshot under target/screenshots. Not a test: surefire runs it only by name.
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
            Activity intro = Screens.show(Screens.waitForNextActivity(splash));
            intro.findViewById(com.intralot.montana.app.android.R.id.button_skip).performClick();
            Screens.show(Screens.waitForNextActivity(intro));
        } finally {
            server.stop();
        }
    }
}
