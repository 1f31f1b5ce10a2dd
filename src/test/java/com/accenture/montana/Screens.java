package com.accenture.montana;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Drives screens the way the system and a user would, for the start command and the tests. */
public final class Screens {

    /** Starts the activity the intent names, the way the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity and prints it with a screenshot. */
    public static Activity show(Intent intent) throws Exception {
        Activity activity = start(intent);
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen: " + name);
        screenshot(activity, name);
        return activity;
    }

    /** Lets the main looper and the background timers run until the activity starts another one. */
    public static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(activity.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started no activity");
    }

    /** Lets the main looper and the background threads (server replies, downloads) run until the condition holds. */
    public static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the expected state was not reached");
    }

    /** Signs the seeded player in (password Secret123) through the app's ApiClient, built as ServiceModule builds it. */
    public static void signIn(android.content.Context context, String email) throws InterruptedException {
        com.accenture.montana.preferences.AppSettings settings = new com.accenture.montana.preferences.AppSettings(context);
        com.accenture.montana.tools.session.UserSession session = new com.accenture.montana.tools.session.UserSessionImpl(
                new com.accenture.montana.database.UserRepository(io.realm.Realm.getDefaultInstance()));
        new com.accenture.montana.api.ApiClient(context, settings, session,
                new com.accenture.montana.util.security.KeystoreHelper(context, session, settings))
                .login(email, "Secret123", new com.accenture.montana.api.ApiClient.ResultCallback<com.accenture.montana.model.login.LoginResponse>() {
                    @Override public void onSuccess(com.accenture.montana.model.login.LoginResponse result) { }
                    @Override public void onError(String message, boolean sessionExpired) { throw new AssertionError(message); }
                });
        waitUntil(session::isLoggedIn);
    }

    public static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}
