package com.accenture.montana;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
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
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** Taps the view at a user's pace (the screens ignore a second tap within a second) and runs what it posted. */
    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens a screen of NavigationActivity with the intent that Home, the navbar or another screen sends. */
    public static ActivityController<NavigationActivity> open(int fragmentName, Bundle data) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class,
                Navigator.createIntent(context, NavigationActivity.class, context.getString(fragmentName), data)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The view of the screen on top of NavigationActivity's fragment stack. */
    public static View top(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** NavigationActivity is singleTop: the next screen it starts comes back to it as a new intent, returned here. */
    public static Intent follow(ActivityController<NavigationActivity> controller) throws InterruptedException {
        Intent next = waitForNextActivity(controller.get());
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        controller.newIntent(next);
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /**
     * Like waitUntil, and hands each NavigationActivity intent the screen starts back to it; returns the other
     * intents it started.
     */
    public static List<Intent> waitUntil(ActivityController<NavigationActivity> nav, BooleanSupplier condition) throws InterruptedException {
        List<Intent> others = new ArrayList<>();
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(nav.get()).getNextStartedActivity()) != null) {
                if (NavigationActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                    nav.newIntent(next);
                    shadowOf(Looper.getMainLooper()).idle();
                } else {
                    others.add(next);
                }
            }
            return condition.getAsBoolean();
        });
        return others;
    }

    /** The row at the position of the list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown message dialog whose message holds the text, or null. */
    public static Dialog dialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.textview_message);
            if (dialog.isShowing() && text != null && text.getText().toString().contains(message)) {
                return dialog;
            }
        }
        return null;
    }

    /** The message of the latest dialog while it shows, or null. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.textview_message);
        return message == null ? null : message.getText().toString();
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
