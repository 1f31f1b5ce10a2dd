/*
 * Tests the Bonus play scanner and provides static helpers that CheckEntriesFragmentTest reuses.
 * openScanner grants the camera permission and starts the page that Bonus play opens. scan hands a
 * decoded result straight to the scanner view's private result handler, as the camera would.
 * awaitDialog polls the main looper until a new message dialog appears, because server replies
 * come back on other threads. The tests cover an accepted scan, length and reuse rules for typed
 * codes, a signed-out player sent to the players club, and an unconfirmed player who verifies the
 * email before the code is sent again.
 */
package com.accenture.montana.view.fragment;

import static com.accenture.montana.Screens.click;
import static com.accenture.montana.Screens.follow;
import static com.accenture.montana.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.custom.TextField;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class BonusPlayFragmentTest {

    /**
     * A 23-character code, one of the two lengths typed codes may have; CheckEntriesFragmentTest
     * submits it so that the entries list shows its draw.
     */
    static final String SECOND_CHANCE_CODE = "SC4F7H2K9M3P6R8T1V5X7Z2";

    private final Application context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /** Opens Bonus play as Home does and lets the camera permission through: the scanner page. */
    static ActivityController<NavigationActivity> openScanner(Application context) throws Exception {
        // With CAMERA granted beforehand the fragment does not stop to ask; the intent it then
        // fires is started so that the scanner page is shown.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<NavigationActivity> controller = Screens.open(R.string.fragment_bonus_play, null);
        Screens.start(shadowOf(controller.get()).getNextStartedActivity());
        return controller;
    }

    /** The camera decodes a code: it goes to the handler the scanner was started with. */
    static void scan(Activity activity, String code) throws Exception {
        // The handler field is private, so it is read by reflection from the scanner view on the
        // top screen; the Result has no raw bytes and no points.
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(top(activity).findViewById(R.id.barcode_scanner)))
                .handleResult(new Result(code, null, null, BarcodeFormat.CODE_128));
    }

    static Dialog scanForDialog(Activity activity, String code) throws Exception {
        // The current latest dialog is remembered so that awaitDialog ignores it and waits for the
        // reply to this scan.
        Dialog before = ShadowDialog.getLatestDialog();
        scan(activity, code);
        return awaitDialog(activity, before);
    }

    /** Waits for a message dialog other than the one given (server replies come on other threads). */
    static Dialog awaitDialog(Activity activity, Dialog before) throws InterruptedException {
        // Up to 100 rounds of idling plus 50 ms sleep, about five seconds, before the test fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(activity.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog other than the previous one that has a message view counts, so
            // dialogs without a message are passed over.
            if (dialog != before && dialog != null && dialog.isShowing() && dialog.findViewById(R.id.textview_message) != null) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textview_message)).getText().toString();
    }

    /**
     * Same path as a scan, but through the manual input field and the submit button.
     */
    private Dialog submitTyped(Activity activity, String code) throws InterruptedException {
        ((TextField) top(activity).findViewById(R.id.input_manuel_input)).setText(code);
        Dialog before = ShadowDialog.getLatestDialog();
        click(top(activity).findViewById(R.id.button_submit));
        return awaitDialog(activity, before);
    }

    @Test
    public void scannedCodeIsAcceptedAndCheckCreditOpensPlayersClub() throws Exception {
        Screens.signIn(context, "player@example.com");
        ActivityController<NavigationActivity> controller = openScanner(context);

        // A signed-in player scanning the 23-character code gets the success message.
        Dialog dialog = scanForDialog(controller.get(), SECOND_CHANCE_CODE);
        assertEquals(context.getString(R.string.bonus_play_dialog_message_barcode_proceed_successfully), message(dialog));

        click(dialog.findViewById(R.id.button_positive));
        // follow starts the intent that the positive button recorded; the players club opens with
        // no returnFragment because the player is already signed in.
        Intent next = follow(controller);
        assertEquals(context.getString(R.string.fragment_players_club), next.getStringExtra("fragmentName"));
        assertNull(next.getBundleExtra("fragmentData").getString("returnFragment"));
    }

    @Test
    public void typedCodeMustHaveTenOrTwentyThreeCharactersAndBeNew() throws Exception {
        Screens.signIn(context, "player@example.com");
        ActivityController<NavigationActivity> controller = openScanner(context);
        Activity activity = controller.get();
        click(top(activity).findViewById(R.id.button_manuel_input));
        // The manual input button opens the page with pageId 310, and it shows the manual barcode
        // view.
        assertEquals(310, follow(controller).getBundleExtra("fragmentData").getInt("pageId"));
        assertEquals(View.VISIBLE, top(activity).findViewById(R.id.view_manuel_barcode).getVisibility());

        // Ten characters are accepted and nine are refused; the same ten are then refused as
        // already used, so the backend remembers submitted codes for the rest of the test.
        Dialog dialog = submitTyped(activity, "K7M2Q9WX4T");
        assertEquals(context.getString(R.string.bonus_play_dialog_message_barcode_proceed_successfully), message(dialog));
        click(dialog.findViewById(R.id.button_close));

        dialog = submitTyped(activity, "K7M2Q9WX4");
        assertEquals(context.getString(R.string.bonus_play_dialog_message_invalid_second_chance_barcode), message(dialog));
        click(dialog.findViewById(R.id.button_close));

        dialog = submitTyped(activity, "K7M2Q9WX4T");
        assertEquals(context.getString(R.string.bonus_play_dialog_message_barcode_already_used), message(dialog));
    }

    @Test
    public void signedOutPlayerIsAskedToJoinTheClubAndComesBack() throws Exception {
        // No signIn here, so the scan ends in the not-signed-in message, made of two strings
        // joined by a newline.
        ActivityController<NavigationActivity> controller = openScanner(context);

        Dialog dialog = scanForDialog(controller.get(), "K7M2Q9WX4T");
        assertEquals(context.getString(R.string.bonus_play_dialog_message_not_signed_yet_first_part) + "\n"
                + context.getString(R.string.bonus_play_dialog_message_not_signed_yet_second_part), message(dialog));

        // The players club receives bonus play as returnFragment so that the player can come back
        // after signing in.
        click(dialog.findViewById(R.id.button_positive));
        Intent next = follow(controller);
        assertEquals(context.getString(R.string.fragment_players_club), next.getStringExtra("fragmentName"));
        assertEquals(context.getString(R.string.fragment_bonus_play), next.getBundleExtra("fragmentData").getString("returnFragment"));
    }

    @Test
    public void unconfirmedPlayerConfirmsTheEmailAndTheCodeIsSubmittedAgain() throws Exception {
        Screens.signIn(context, "unconfirmed@example.com");
        ActivityController<NavigationActivity> controller = openScanner(context);
        Activity activity = controller.get();

        // For an unconfirmed account the scan starts a page instead of showing a dialog, so the
        // test waits for a started activity; that page has pageId 311.
        scan(activity, SECOND_CHANCE_CODE);
        Screens.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(311, follow(controller).getBundleExtra("fragmentData").getInt("pageId"));
        assertEquals(View.VISIBLE, top(activity).findViewById(R.id.view_email_validation).getVisibility());

        TextField email = top(activity).findViewById(R.id.input_email);
        // An address that differs from the signed-in account fails verification.
        email.setText("nobody@example.com");
        Dialog before = ShadowDialog.getLatestDialog();
        click(top(activity).findViewById(R.id.button_submit_email));
        Dialog dialog = awaitDialog(activity, before);
        assertEquals(context.getString(R.string.bonus_play_email_verification_failed), message(dialog));
        click(dialog.findViewById(R.id.button_positive));

        // The matching address passes, and the held code is submitted again, giving the success
        // message; the failure dialog is passed as the one to skip.
        email.setText("unconfirmed@example.com");
        click(top(activity).findViewById(R.id.button_submit_email));
        dialog = awaitDialog(activity, dialog);
        assertEquals(context.getString(R.string.bonus_play_dialog_message_barcode_proceed_successfully), message(dialog));
    }
}
