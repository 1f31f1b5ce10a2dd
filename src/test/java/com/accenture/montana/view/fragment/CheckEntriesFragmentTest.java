/*
 * Tests the Check entries screen, reached from the players club's Check entries button. The first
 * test signs in and submits the shared 23-character code through BonusPlayFragmentTest's scanner
 * helpers, then opens the entries, lays out the list by hand and reads each row. The second opens
 * Check entries with no session and expects a dialog that routes to the players club with check
 * entries as the returnFragment.
 */
package com.accenture.montana.view.fragment;

import static com.accenture.montana.Screens.click;
import static com.accenture.montana.Screens.follow;
import static com.accenture.montana.Screens.text;
import static com.accenture.montana.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CheckEntriesFragmentTest {

    private final Application context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /** Players club (signed in, as Home opens it) -> Check entries. */
    private ActivityController<NavigationActivity> openEntriesFromPlayersClub() throws Exception {
        ActivityController<NavigationActivity> controller = Screens.open(R.string.fragment_players_club, null);
        click(top(controller.get()).findViewById(R.id.button_check_entries));
        // follow starts the intent the click recorded on the controller; checking fragmentName
        // confirms the click reached Check entries.
        assertEquals(context.getString(R.string.fragment_check_entries), follow(controller).getStringExtra("fragmentName"));
        return controller;
    }

    @Test
    public void entriesListTheDrawsWithThePlayersSubmittedCode() throws Exception {
        Screens.signIn(context, "player@example.com");
        Activity scanner = BonusPlayFragmentTest.openScanner(context).get();
        // The scan gives the player one entry, which is the "1" shown as the entry count in the
        // first row.
        BonusPlayFragmentTest.scanForDialog(scanner, BonusPlayFragmentTest.SECOND_CHANCE_CODE);

        Activity activity = openEntriesFromPlayersClub().get();
        RecyclerView list = top(activity).findViewById(R.id.recyclerview_draws);
        // Draws load asynchronously, so the test waits until all four are in the adapter.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying out at 480 by 4000 pixels gives the RecyclerView room to bind all
        // four rows as children, so getChildAt(0) to getChildAt(3) read positions 0 to 3.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        View first = list.getChildAt(0);
        assertEquals("Holiday Cash Second Chance", text(first, R.id.text_draw_name));
        assertEquals("1", text(first, R.id.text_your_entry_count));
        assertEquals("18453", text(first, R.id.text_total_entry_count));
        // Dates are shown as month, day, year and 12-hour time, for example "December 31, 2026 at
        // 10:00 AM".
        assertEquals("December 31, 2026 at 10:00 AM", text(first, R.id.text_draw_date));
        assertEquals("$5,000 grand prize", text(first, R.id.text_draw_price));
        assertEquals("January 28, 2027 at 12:00 PM", text(list.getChildAt(1), R.id.text_draw_date));

        View monthly = list.getChildAt(2);
        assertEquals("Monthly Players Club Drawing", text(monthly, R.id.text_draw_name));
        // A draw with several prizes lists them as bullet lines in the details and hides the
        // single price field.
        assertEquals("\u2022 1 x $1,000 cash\n\u2022 10 x $100 cash", text(monthly, R.id.text_draw_details));
        assertEquals(View.GONE, monthly.findViewById(R.id.text_draw_price).getVisibility());
        assertEquals("Weekly Players Club Drawing", text(list.getChildAt(3), R.id.text_draw_name));
        assertEquals("December 18, 2026 at 12:00 PM", text(list.getChildAt(3), R.id.text_draw_date));
        // Details start hidden and a click on the row shows them.
        assertEquals(View.GONE, first.findViewById(R.id.text_draw_details).getVisibility());
        click(first);
        assertEquals(View.VISIBLE, first.findViewById(R.id.text_draw_details).getVisibility());
    }

    @Test
    public void withoutASessionTheEntriesLeadToSignInAndBack() throws Exception {
        // No signIn in this test, so NavigationActivity is started straight on check entries with
        // no session.
        Activity activity = Screens.start(Navigator.createIntent(context, NavigationActivity.class, context.getString(R.string.fragment_check_entries), null));
        // Passing null as the earlier dialog accepts any showing message dialog.
        Dialog dialog = BonusPlayFragmentTest.awaitDialog(activity, null);
        assertEquals(context.getString(R.string.create_playslip_dialog_message_not_signed_in), BonusPlayFragmentTest.message(dialog));

        click(dialog.findViewById(R.id.button_positive));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getString(R.string.fragment_players_club), next.getStringExtra("fragmentName"));
        // check entries is passed as returnFragment so that signing in can lead back to this
        // screen.
        assertEquals(context.getString(R.string.fragment_check_entries), next.getBundleExtra("fragmentData").getString("returnFragment"));
    }
}
