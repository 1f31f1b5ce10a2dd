/*
 * Checks the round trip of a runtime permission request: a screen in NavigationActivity calls
 * requestPermission, which starts PermissionRequesterActivity, and the requester's result comes
 * back to the screen's callback. Each test builds the requester from the intent the application
 * recorded as started, then answers for the system or lets the requester see a permission already
 * held. The answers list records each callback in the order it ran. The Backend rule starts the
 * backend server before each test and stops it after.
 */
package com.accenture.montana.tools.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.fragment.BaseFragment;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for every test method, so this list starts empty in each
     * test.
     */
    private final List<String> answers = new ArrayList<>();
    @Rule
    public final Backend backend = new Backend();

    /**
     * The callback appends its name and the outcome, so a single string shows which request was
     * answered, how, and in what order.
     */
    private PermissionCallback callback(final String name) {
        return new PermissionCallback() {
            @Override
            public void onGranted() {
                answers.add(name + " granted");
            }

            @Override
            public void onDenied() {
                answers.add(name + " denied");
            }
        };
    }

    /** A screen asks for the camera; the translucent activity asks the system and answers with the user's choice. */
    private void askAndAnswer(int result) throws Exception {
        // Each call opens its own alerts screen, so the two calls in one test ask from two
        // separate screens.
        NavigationActivity activity = (NavigationActivity) Screens.start(Navigator.createIntent(context, NavigationActivity.class, context.getString(R.string.fragment_alerts), null));
        BaseFragment screen = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        screen.requestPermission(new String[]{Manifest.permission.CAMERA}, callback("screen"));
        // The screen does not ask the system itself; it starts the requester, whose intent is
        // taken from the application's queue of started activities.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionRequesterActivity.class.getName(), request.getComponent().getClassName());

        // setup runs the requester's lifecycle, during which it asks the system; the shadow
        // records that request along with its request code.
        PermissionRequesterActivity requester = Robolectric.buildActivity(PermissionRequesterActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(requester).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Replying with the recorded request code stands in for the system's answer, and the
        // requester must finish once it has passed the answer on.
        requester.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        assertTrue(requester.isFinishing());
    }

    @Test
    public void grantedAndDeniedAnswersReachTheScreen() throws Exception {
        // The expected string checks both the order of the answers and that each carries the
        // user's choice.
        askAndAnswer(PackageManager.PERMISSION_GRANTED);
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals("[screen granted, screen denied]", answers.toString());
    }

    private BaseFragment openScreen() throws Exception {
        NavigationActivity activity = (NavigationActivity) Screens.start(Navigator.createIntent(context, NavigationActivity.class, context.getString(R.string.fragment_alerts), null));
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void anAnswerGivenAfterTheDeviceTurnedReachesTheScreen() throws Exception {
        openScreen().requestPermission(new String[]{Manifest.permission.CAMERA}, callback("screen"));
        // The request is read from this first instance because recreate replaces the activity, as
        // turning the device would.
        ActivityController<PermissionRequesterActivity> requester = Robolectric.buildActivity(PermissionRequesterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(requester.get()).getLastRequestedPermission();

        requester.recreate();
        // The system's dialog stays; the turned activity does not ask a second time.
        assertNull(shadowOf(requester.get()).getLastRequestedPermission());
        // The new instance gets the old request code and must still reach the callback, which was
        // registered before the turn.
        requester.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("[screen granted]", answers.toString());
        assertTrue(requester.get().isFinishing());
    }

    @Test
    public void twoRequestsMadeBeforeTheRequesterRunsAreBothGrantedWhenHeld() throws Exception {
        // The camera permission is held from the start, so the requester can answer without asking
        // the system.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseFragment screen = openScreen();
        screen.requestPermission(new String[]{Manifest.permission.CAMERA}, callback("screen"));
        // Both requests are made before any requester runs, so the application records two started
        // intents.
        screen.requestPermission(new String[]{Manifest.permission.CAMERA}, callback("second"));
        // Setting up the first requester alone answers both callbacks, in the order the requests
        // were made.
        Robolectric.buildActivity(PermissionRequesterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals("[screen granted, second granted]", answers.toString());
        // The second started requester finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(PermissionRequesterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().isFinishing());
    }
}
