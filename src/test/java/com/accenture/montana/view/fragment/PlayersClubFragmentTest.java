/*
 * Tests the players club screen, from sign-in and sign-out to the avatar and the credits wallet,
 * driving NavigationActivity through ActivityControllers. openPlayersClub, toastText, signedInAs
 * and enterAndSignIn are package-visible statics, so other tests in this package can reuse them
 * with EMAIL and PASSWORD. Tests either sign in through the form or set up a session with
 * Screens.signIn before opening the screen. They then wait with waitUntil for server replies.
 * Results are read from the top fragment, dialogs, toasts, AppSettings and the User stored in
 * Realm.
 */
package com.accenture.montana.view.fragment;

import static android.os.Looper.getMainLooper;
import static com.accenture.montana.Screens.click;
import static com.accenture.montana.Screens.dialogText;
import static com.accenture.montana.Screens.top;
import static com.accenture.montana.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.model.user.User;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.HomeActivity;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.custom.TextField;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class PlayersClubFragmentTest {

    /**
     * Form values for the test player; the refusal test changes only the password.
     */
    static final String EMAIL = "player@example.com";
    static final String PASSWORD = "Secret123";

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /** Home's Players club button, and the screen it opens. */
    static ActivityController<NavigationActivity> openPlayersClub() throws Exception {
        // Uses the application context, as the method is static and has no test instance.
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.button_players_club).performClick();
        shadowOf(getMainLooper()).idle();
        // setup runs the activity through create, start and resume; the controller is returned so
        // tests can send new intents or drive the lifecycle.
        ActivityController<NavigationActivity> nav =
                Robolectric.buildActivity(NavigationActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
        return nav;
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown; otherwise the text comes from the view with id textview
        // inside the toast's custom view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textview)).getText().toString();
    }

    static boolean signedInAs(ActivityController<NavigationActivity> nav, String name) {
        // Looked up in the top fragment; a null view while another screen is on top counts as not
        // signed in.
        TextView shown = top(nav.get()).findViewById(R.id.textview_name);
        return shown != null && shown.getText().toString().equals(name);
    }

    static void enterAndSignIn(ActivityController<NavigationActivity> nav, String email, String password) {
        ((TextField) top(nav.get()).findViewById(R.id.textfield_email)).setText(email);
        ((TextField) top(nav.get()).findViewById(R.id.textfield_password)).setText(password);
        // Nothing waits after the click, so each caller waits for or checks the outcome itself.
        click(top(nav.get()).findViewById(R.id.button_signin));
    }

    private ActivityController<NavigationActivity> signIn() throws Exception {
        // The session is set up before the screen opens, so tests using this start on the
        // signed-in screen with its sign-out, avatar and credits views.
        Screens.signIn(context, EMAIL);
        return openPlayersClub();
    }

    private static User storedUser() {
        // First User in the default Realm, or null when none is stored; tests use null as signed
        // out.
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    @Test
    public void signInStoresTheSessionAndTheEncryptedPasswordAndShowsThePlayer() throws Exception {
        ActivityController<NavigationActivity> nav = openPlayersClub();
        enterAndSignIn(nav, EMAIL, PASSWORD);
        waitUntil(nav, () -> signedInAs(nav, "CASEY RIVERS"));

        assertEquals(context.getString(R.string.players_club_message_signedin), toastText());
        // The cookie holds the session. The stored Realm field differs from the typed password
        // while getPassword returns it, so the password is turned into another form for storage
        // and back when read.
        assertTrue(new AppSettings(context).getCookie().startsWith("SESSIONID="));
        User user = storedUser();
        assertEquals(EMAIL, user.getEmail());
        assertNotEquals(PASSWORD, user.realmGet$password());
        assertEquals(PASSWORD, user.getPassword());
    }

    @Test
    public void signInAskedForByAnotherScreenReturnsToIt() throws Exception {
        ActivityController<NavigationActivity> nav = Screens.open(R.string.fragment_about, null);
        Bundle asked = new Bundle();
        asked.putString("returnFragment", context.getString(R.string.fragment_about));
        // The new intent asks for the players club with returnFragment naming About, which was
        // opened first.
        nav.newIntent(Navigator.createIntent(context, NavigationActivity.class, context.getString(R.string.fragment_players_club), asked));
        shadowOf(getMainLooper()).idle();

        enterAndSignIn(nav, EMAIL, PASSWORD);
        // Success returns to the fragment named in returnFragment, leaving one back-stack entry.
        waitUntil(nav, () -> nav.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AboutFragment);
        assertEquals(1, nav.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void signInChecksTheFieldsInOrderAndShowsTheServersRefusal() throws Exception {
        ActivityController<NavigationActivity> nav = openPlayersClub();
        // Each row is email, password and the expected dialog text, in the order the form checks
        // them: empty email, malformed email, then empty password.
        String[][] cases = {
                {"", PASSWORD, context.getString(R.string.players_club_empty_email)},
                {"player.example.com", PASSWORD, context.getString(R.string.players_club_invalid_email)},
                {EMAIL, "", context.getString(R.string.players_club_empty_password)}};
        for (String[] entry : cases) {
            enterAndSignIn(nav, entry[0], entry[1]);
            // Read without waiting, so these checks end in a dialog before any request is sent.
            assertEquals(entry[2], dialogText());
            // Dismissed so the next case's dialog becomes the latest one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // No cookie is saved after the form's own refusals.
        assertEquals("", new AppSettings(context).getCookie());

        enterAndSignIn(nav, EMAIL, "Wrong123");
        // A wrong password reaches the server; its refusal text is shown as received and no user
        // is stored.
        waitUntil(nav, () -> "Invalid e-mail address or password.".equals(dialogText()));
        assertNull(storedUser());
    }

    @Test
    public void signOutAsksThenEndsTheSessionAndGoesHome() throws Exception {
        ActivityController<NavigationActivity> nav = signIn();

        click(top(nav.get()).findViewById(R.id.button_signout));
        // Sign-out first asks for confirmation; the positive button confirms it.
        assertEquals(context.getString(R.string.players_club_dialog_message_sign_out), dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        // The list waitUntil returns is read as the intents started while waiting; the last one
        // must open Home.
        List<Intent> started = waitUntil(nav, () -> storedUser() == null);

        assertEquals(HomeActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        assertEquals(context.getString(R.string.players_club_message_signedout), toastText());
        assertEquals("", new AppSettings(context).getCookie());
    }

    @Test
    public void forgotPasswordOpensTheResetPageOfTheNavigationConfigInTheWebViewer() throws Exception {
        // Starts the launcher and waits for its next activity before the players club opens; the
        // expected URL is built from the running server's port.
        Screens.waitForNextActivity(Screens.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
        ActivityController<NavigationActivity> nav = openPlayersClub();

        click(top(nav.get()).findViewById(R.id.textview_forgot_password));
        waitUntil(nav, () -> top(nav.get()).findViewById(R.id.webview) != null);

        // Reads the URL last loaded into the web view of the new top fragment.
        String url = shadowOf((WebView) top(nav.get()).findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + backend.server.getPort() + "/pages/forgot-password", url);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedAfterThePermissionsAndSavedForThePlayer() throws Exception {
        ActivityController<NavigationActivity> nav = signIn();
        // Storage and camera are granted before the avatar is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        click(top(nav.get()).findViewById(R.id.imageview_avatar));
        // The click's first started activity is run through Screens.start; the chooser is the
        // activity started after it.
        Screens.start(shadowOf(nav.get()).getNextStartedActivity());
        Intent chooser = shadowOf(nav.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Native graphics mode makes the bitmap real, so the JPEG holds real pixels and its width
        // of 40 can be read back from the avatar view.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://gallery/images/7");
        // The content resolver serves the JPEG bytes for the picked URI, and receiveResult hands
        // the chooser's result to the screen with that URI as data.
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(nav.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(getMainLooper()).idle();

        // Saved under the files dir as avatars/avatar plus the stored user's id; the view is then
        // polled until it shows the 40 px wide bitmap.
        assertTrue(new File(context.getFilesDir(), "avatars/avatar" + storedUser().getId() + ".jpg").isFile());
        ImageView avatar = top(nav.get()).findViewById(R.id.imageview_avatar);
        Screens.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void walletShowsCreditsAndTheCreditsDialogOffersWhatTheyAllow() throws Exception {
        ActivityController<NavigationActivity> nav = signIn();
        TextView credits = top(nav.get()).findViewById(R.id.textview_credits);
        // With zero credits the field shows 0, and the credits dialog holds the zero-credits
        // message with its negative button hidden.
        waitUntil(nav, () -> "0".equals(credits.getText().toString()));
        click(top(nav.get()).findViewById(R.id.button_credits));
        waitUntil(nav, () -> dialogText() != null);
        assertTrue(dialogText().contains(context.getString(R.string.players_club_dialog_message_zero_credits)));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.button_negative_wrapper).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // Credits added on the server show only after the next credits click reloads the wallet:
        // 12345 appears as 12.3K in the field, the dialog text ends with 12,345, and the negative
        // button is shown.
        backend.server.addCredits(EMAIL, 12345);
        click(top(nav.get()).findViewById(R.id.button_credits));
        waitUntil(nav, () -> dialogText() != null);
        assertEquals("12.3K", credits.getText().toString());
        assertTrue(dialogText().endsWith("12,345"));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.button_negative_wrapper).getVisibility());
    }

    @Test
    public void creditsAreTurnedIntoEntriesAndTheWalletReloads() throws Exception {
        // Added before sign-in, so the first wallet load already shows 40.
        backend.server.addCredits(EMAIL, 40);
        ActivityController<NavigationActivity> nav = signIn();
        TextView credits = top(nav.get()).findViewById(R.id.textview_credits);
        click(top(nav.get()).findViewById(R.id.button_credits));
        waitUntil(nav, () -> dialogText() != null);
        assertEquals("40", credits.getText().toString());

        // The positive button turns the credits into entries; after the confirmation's negative
        // button is clicked, the field is polled until the reloaded wallet shows 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        waitUntil(nav, () -> context.getString(R.string.players_club_dialog_message_credits_turned).equals(dialogText()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_negative));
        waitUntil(nav, () -> "0".equals(credits.getText().toString()));
    }
}
