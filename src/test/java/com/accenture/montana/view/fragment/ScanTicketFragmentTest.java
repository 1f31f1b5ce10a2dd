/*
 * Drives ticket scanning end to end under Robolectric with the Backend rule running.
 * HomeActivity's scan button leads to NavigationActivity, the camera permission is granted, and
 * ScanTicketFragment is taken from that activity's fragment container. Serials are then fed to the
 * fragment as decoded barcodes, and each reply is read from the dialog it opens: a winner, a loser
 * and an unknown serial, in that order, on the same fragment.
 */
package com.accenture.montana.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.view.activity.HomeActivity;
import com.accenture.montana.view.activity.NavigationActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mehdi.sakout.fancybuttons.FancyButton;

@RunWith(RobolectricTestRunner.class)
public class ScanTicketFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /** Hands the serial to the scanner's result handler, as the camera would, and waits for the answer's dialog. */
    private Dialog scan(Activity activity, ScanTicketFragment fragment, String serial) throws InterruptedException {
        // The dialog already on screen is remembered, so a dialog left from an earlier scan is not
        // taken as this scan's answer.
        Dialog before = ShadowDialog.getLatestDialog();
        fragment.handleResult(new Result(serial, null, null, BarcodeFormat.CODE_128));
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds in
        // all, because the answer may arrive only after handleResult returns; idling runs whatever
        // the reply posted to the main thread.
        for (int i = 0; i < 100; i++) {
            shadowOf(activity.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog for " + serial);
    }

    @Test
    public void scannedTicketShowsWhetherItWonAndSmallWinsLeadToARetailer() throws Exception {
        Activity home = Screens.start(new Intent(context, HomeActivity.class));
        home.findViewById(R.id.button_bar_scan_ticket).performClick();
        shadowOf(home.getMainLooper()).idle();
        // Clicking the button only records the intent in the shadow; starting it here is what
        // creates NavigationActivity.
        Activity navigation = Screens.start(shadowOf(home).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted before the activity that NavigationActivity asked to start is
        // run, and the scanner view is checked as visible just after.
        Screens.start(shadowOf(navigation).getNextStartedActivity());
        ScanTicketFragment fragment = (ScanTicketFragment) ((FragmentActivity) navigation)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(View.VISIBLE, navigation.findViewById(R.id.barcode_scanner).getVisibility());

        Dialog won = scan(navigation, fragment, "10000000000000000001");
        // A winner's message is the formatted winner text with the amount, a newline, then the
        // take-to-clerk text.
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_winner, "$5.00") + "\n"
                        + context.getString(R.string.scan_ticket_result_dialog_message_take_to_clerk),
                ((TextView) won.findViewById(R.id.textview_message)).getText().toString());
        FancyButton findRetailer = won.findViewById(R.id.button_positive);
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_find_retailer), findRetailer.getTextViewObject().getText().toString());
        // Find retailer must start NavigationActivity with the locate-retailer fragment's name in
        // the fragmentName extra.
        findRetailer.performClick();
        shadowOf(navigation.getMainLooper()).idle();
        Intent next = shadowOf(navigation).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(context.getString(R.string.fragment_locate_retailer), next.getStringExtra("fragmentName"));

        Dialog lost = scan(navigation, fragment, "10000000000000000003");
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_loser_no_apologies),
                ((TextView) lost.findViewById(R.id.textview_message)).getText().toString());
        // For a loser, the whole wrapper of the positive button is GONE, not only the button.
        assertEquals(View.GONE, lost.findViewById(R.id.button_positive_wrapper).getVisibility());
        // The loser dialog is closed and the looper idled before the next scan.
        lost.findViewById(R.id.button_close).performClick();
        shadowOf(navigation.getMainLooper()).idle();

        // A serial with no ticket in the backend's data gets the see-clerk message.
        Dialog unknown = scan(navigation, fragment, "99999999999999999999");
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_see_clerk),
                ((TextView) unknown.findViewById(R.id.textview_message)).getText().toString());
    }
}
