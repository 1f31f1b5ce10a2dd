/*
 * Robolectric tests drive the saved-playslip screens through NavigationActivity: saving from the
 * create-playslip page, listing, editing, deleting, viewing, grouping and upgrading old cash
 * slips. Each test builds the current play slip in AppSettings with board and stores barcodes
 * directly with save, through the ApiClient taken in setUp. It then opens a screen with open and
 * steps through it with clickDialog, follow and waitForList. All three act on the controller
 * field, which holds the activity opened last, so open must run before them. barcodes reads the
 * stored coupons back for assertions, blocking until the asynchronous callback reports.
 */
package com.accenture.montana.view.fragment;

import static com.accenture.montana.Screens.click;
import static com.accenture.montana.Screens.dialog;
import static com.accenture.montana.Screens.row;
import static com.accenture.montana.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.api.ApiClient;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlaySlip;
import com.accenture.montana.model.coupon.PlayslipResponse;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.presenter.TicketPresenter;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.Consumer;

/** Saved playslips (J23, J25-J27) against the backend stand-in, signed in as the seeded player. */
@RunWith(RobolectricTestRunner.class)
public class PlayslipsFragmentTest {

    /**
     * The application context is shared by AppSettings, the string lookups and Screens.signIn.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Writes the current play slip that the screens read, and reads back what they leave in it
     * after a navigation.
     */
    private final AppSettings settings = new AppSettings(context);
    /**
     * JUnit rule run around every test; the API calls and screen flows below depend on it.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * Filled in setUp and used by save and barcodes to reach the server without going through a
     * screen.
     */
    private ApiClient api;
    /**
     * Replaced by every open call; the later view lookups and follow checks act on this activity.
     */
    private ActivityController<NavigationActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Reads the private apiClient field of a new TicketPresenter by reflection, so the helpers
        // get a client without building one here. If the field is renamed, getDeclaredField throws
        // and every test fails in setUp.
        Field field = TicketPresenter.class.getDeclaredField("apiClient");
        field.setAccessible(true);
        api = (ApiClient) field.get(new TicketPresenter());
    }

    @Test
    public void saveListsTheSlipAndEditingSavesItBackInPlace() throws Exception {
        Screens.signIn(context, "player@example.com");
        // With POWERBALL, board puts five main numbers starting at 1 on the current slip; the size
        // check after editing relies on that count.
        board(GameType.POWERBALL, 1);
        // page5 opens the create-playslip screen at page id 5, where the save button is.
        open(R.string.fragment_create_playslip, page5());

        click(controller.get().findViewById(R.id.button_save_playslip));
        clickDialog(R.string.create_playslip_saved_dialog_message, R.id.button_positive);
        follow(R.string.fragment_playslips);
        RecyclerView list = waitForList(1);
        // A saved row shows its game icon; a null drawable would mean the row's game was not
        // resolved.
        assertNotNull(((android.widget.ImageView) row(list, 0).findViewById(R.id.imageview_icon)).getDrawable());

        click(row(list, 0).findViewById(R.id.button_edit));
        follow(R.string.fragment_create_playslip);
        // A positive service id shows that editing loaded the stored record, so the next save
        // updates it instead of adding a new one.
        assertTrue(settings.getCurrentPlaySlip().getServiceId() > 0);
        assertEquals(5, settings.getCurrentPlaySlip().getPlays().get(0).getNumbers().size());
        // Changes the draw count on the loaded slip so the second save has something to write
        // back.
        settings.setDrawCountIndexForCurrentPlaySlip(true);

        click(controller.get().findViewById(R.id.button_save_playslip));
        clickDialog(R.string.create_playslip_saved_dialog_message, R.id.button_positive);
        follow(R.string.fragment_playslips);
        // Still one row after the second save shows the slip was replaced in place, not
        // duplicated.
        list = waitForList(1);
        // Clearing the local slip forces the view button to rebuild the slip from the listed
        // record, so the draw count below must come from the server.
        settings.resetPlaySlips();
        click(row(list, 0).findViewById(R.id.button_view));
        follow(R.string.fragment_barcode);
        // Index 1 is the draw count set before the second save, proving the edit was stored.
        assertEquals(1, settings.getCurrentPlaySlip().getDrawCountIndex());
    }

    @Test
    public void saveSignedOutAsksToSignInAndComesBackToTheTable() throws Exception {
        // No signIn call here, so saving must fail with the not-signed-in dialog.
        board(GameType.POWERBALL, 1);
        open(R.string.fragment_create_playslip, page5());

        click(controller.get().findViewById(R.id.button_save_playslip));
        clickDialog(R.string.create_playslip_dialog_message_save_failed_not_signed_in, R.id.button_positive);
        // The dialog's positive button leads to the players club page, where the form is filled in
        // by hand.
        follow(R.string.fragment_players_club);
        ((com.accenture.montana.view.custom.TextField) controller.get().findViewById(R.id.textfield_email)).setText("player@example.com");
        ((com.accenture.montana.view.custom.TextField) controller.get().findViewById(R.id.textfield_password)).setText("Secret123");
        click(controller.get().findViewById(R.id.button_signin));
        // After signing in, the app returns to the create page with the board still in place, so
        // saving again succeeds.
        follow(R.string.fragment_create_playslip);

        click(controller.get().findViewById(R.id.button_save_playslip));
        clickDialog(R.string.create_playslip_saved_dialog_message, R.id.button_positive);
        // Exactly one coupon means the failed signed-out attempt stored nothing.
        assertEquals(1, barcodes().coupons.size());
    }

    @Test
    public void theListSignedOutOffersSignInThatReturnsToTheList() throws Exception {
        // Opening the list while signed out shows the same not-signed-in dialog as saving.
        open(R.string.fragment_playslips, null);
        clickDialog(R.string.create_playslip_dialog_message_save_failed_not_signed_in, R.id.button_positive);
        Intent signIn = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(context.getString(R.string.fragment_players_club), signIn.getStringExtra("fragmentName"));
        // The return target travels in fragmentData so that signing in leads back to the list.
        assertEquals(context.getString(R.string.fragment_playslips), signIn.getBundleExtra("fragmentData").getString("returnFragment"));
    }

    @Test
    public void deleteAsksThenReloadsAndAnEmptyListOffersToCreate() throws Exception {
        Screens.signIn(context, "player@example.com");
        save(board(GameType.POWERBALL, 1));
        save(board(GameType.LUCKY_FOR_LIFE, 2));
        open(R.string.fragment_create_playslip, null);
        // Reaches the list from the create page's saved-playslips button instead of opening it
        // directly.
        click(controller.get().findViewById(R.id.button_saved_playslips));
        follow(R.string.fragment_playslips);
        RecyclerView list = waitForList(2);

        click(row(list, 0).findViewById(R.id.button_delete));
        // Cancelling the delete prompt must leave both rows in the adapter.
        clickDialog(R.string.saved_playslips_delete_playslip_text, R.id.button_negative);
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.button_delete));
        clickDialog(R.string.saved_playslips_delete_playslip_text, R.id.button_positive);
        // Confirming a delete reloads the list, which drops to one row.
        list = waitForList(1);
        click(row(list, 0).findViewById(R.id.button_delete));
        clickDialog(R.string.saved_playslips_delete_playslip_text, R.id.button_positive);
        // Removing the last slip brings up the no-playslips dialog; its positive button leads to
        // the create page.
        clickDialog(R.string.saved_playslips_dialog_message_no_playslips, R.id.button_positive);
        follow(R.string.fragment_create_playslip);
    }

    @Test
    public void viewingAFantasySlipLoadsItsDriversBeforeTheBarcode() throws Exception {
        Screens.signIn(context, "player@example.com");
        settings.resetPlaySlips();
        PlaySlip play = new PlaySlip(1);
        // Five driver entries go into dropdown slot 1, one per index 0..4, with 12 as the power
        // number.
        String[] drivers = {"4 | Wade Korhonen", "2 | Tessa Quill", "8 | Omar Pellegrini", "16 | Brynn Calloway", "104 | Dov Ashcombe"};
        for (int i = 0; i < drivers.length; i++) {
            play.setDropdownContent1(i, drivers[i]);
        }
        play.addPowerNumber(12);
        settings.addPlayToCurrentPlaySlip(play);
        // The fantasy slip is stored only as a barcode; the local copy is cleared afterwards so
        // viewing must decode it.
        save(TicketBarcodes.buildBarcode(GameType.FANTASY_RACING, settings.getCurrentPlaySlip()));
        settings.resetPlaySlips();
        open(R.string.fragment_playslips, null);

        click(row(waitForList(1), 0).findViewById(R.id.button_view));
        follow(R.string.fragment_barcode);
        PlaySlip viewed = settings.getCurrentPlaySlip().getPlays().get(0);
        // The drivers must come back in the same order, which shows the view step loaded them
        // before opening the barcode page.
        assertEquals(java.util.Arrays.asList(drivers), viewed.getDropdownContents1());
        assertEquals(12, (int) viewed.getPowerNumbers().get(0));
        assertEquals("Price: $5.00", ((TextView) controller.get().findViewById(R.id.textview_price)).getText().toString());
    }

    @Test
    public void groupThreeSlipsShowsOneBarcodeWithTheSummedPrice() throws Exception {
        Screens.signIn(context, "player@example.com");
        // The trailing price comments add up to the $5.00 the grouped barcode page shows: 2 + 1 +
        // 2.
        save(board(GameType.POWERBALL, 1));       // $2.00
        save(board(GameType.MONTANA_CASH, 3));    // $1.00
        save(board(GameType.LUCKY_FOR_LIFE, 5));  // $2.00
        open(R.string.fragment_playslips, null);
        RecyclerView list = waitForList(3);

        click(controller.get().findViewById(R.id.button_group_playslips));
        // Group mode shows the show-barcode button, which stays hidden outside it.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.button_show_barcode).getVisibility());
        for (int i = 0; i < 3; i++) {
            // In group mode a tap on a row selects it instead of opening it.
            click(row(list, i));
        }
        click(controller.get().findViewById(R.id.button_show_barcode));
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        // All three selections travel to the barcode screen as the savedSlips list.
        assertEquals(3, ((java.util.List<?>) intent.getBundleExtra("fragmentData").getSerializable("savedSlips")).size());

        // Back from group mode restores the normal list with the group button visible.
        controller.get().onBackPressed();
        idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.button_group_playslips).getVisibility());
        // Delivers the captured intent to the same activity to check the barcode page built from
        // the grouped slips.
        controller.newIntent(intent);
        idle();
        assertEquals("Price: $5.00", ((TextView) controller.get().findViewById(R.id.textview_price)).getText().toString());
    }

    @Test
    public void groupingNeedsTwoSlipsAndTakesAtMostSix() throws Exception {
        Screens.signIn(context, "player@example.com");
        save(board(GameType.POWERBALL, 1));
        open(R.string.fragment_playslips, null);
        waitForList(1);
        click(controller.get().findViewById(R.id.button_group_playslips));
        // With only one slip, group mode is refused and the inadequate-count dialog is closed with
        // its negative button.
        clickDialog(R.string.saved_playslips_dialog_message_inadequate_num_playlips, R.id.button_negative);

        for (int i = 2; i <= 7; i++) {
            save(board(GameType.POWERBALL, i));
        }
        open(R.string.fragment_playslips, null);
        RecyclerView list = waitForList(7);
        click(controller.get().findViewById(R.id.button_group_playslips));
        // One selected slip is below the grouping minimum, so show-barcode brings up the
        // below-limit dialog.
        click(row(list, 0));
        click(controller.get().findViewById(R.id.button_show_barcode));
        clickDialog(R.string.saved_playslips_dialog_message_grouping_below_limit, R.id.button_negative);
        for (int i = 1; i < 7; i++) {
            click(row(list, i));
        }
        // Selecting rows 1..6 after row 0 makes the seventh selection, which exceeds the limit of
        // six and shows the dialog formatted with 6; that row stays unselected.
        clickDialog(context.getString(R.string.saved_playslips_dialog_message_above_limit, 6), R.id.button_negative);
        click(controller.get().findViewById(R.id.button_show_barcode));
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        // Six slips are sent, confirming the seventh selection was refused.
        assertEquals(6, ((java.util.List<?>) intent.getBundleExtra("fragmentData").getSerializable("savedSlips")).size());
    }

    @Test
    public void oldCashSlipsAreUpdatedOrRemoved() throws Exception {
        Screens.signIn(context, "player@example.com");
        // current is the barcode the present layout produces for this cash board; the upgraded
        // slip must match it.
        String current = board(GameType.MONTANA_CASH, 3);
        // The old layout numbered its tags from 01, as the games without a boost marker still do.
        String old = TicketBarcodes.buildBarcode(GameType.LUCKY_FOR_LIFE, settings.getCurrentPlaySlip())
                .replace("0000" + GameType.LUCKY_FOR_LIFE.getId(), "0000" + GameType.MONTANA_CASH.getId());
        // old is a Lucky for Life barcode relabelled with the Montana Cash game id, saved as if it
        // had been stored by the old layout.
        save(old);
        open(R.string.fragment_playslips, null);
        waitForList(1);
        // Accepting the old-playslips dialog asks the app to rewrite the stored slip.
        clickDialog(R.string.saved_playslips_dialog_message_old_playslips, R.id.button_positive);
        // The rewrite finishes asynchronously, so this polls the server for up to 50 × 50 ms, 2.5
        // s, before asserting.
        for (int i = 0; i < 50 && !current.equals(barcodes().coupons.get(0).barcode); i++) {
            Thread.sleep(50);
        }
        assertEquals(current, barcodes().coupons.get(0).barcode);
        idle();
        // After the main looper runs its pending work, the old-playslips dialog must not come back
        // for the upgraded slip.
        assertNoDialog(R.string.saved_playslips_dialog_message_old_playslips);

        save(old);
        open(R.string.fragment_playslips, null);
        waitForList(2);
        // Declining the dialog removes the old slip instead, leaving the one stored earlier.
        clickDialog(R.string.saved_playslips_dialog_message_old_playslips, R.id.button_negative);
        waitForList(1);
        assertEquals(1, barcodes().coupons.size());
    }

    // ---------------------------------------------------------------------------------------

    /** One filled play on the current play slip, the way the number pages leave it; returns its barcode. */
    private String board(GameType game, int first) {
        // Resets first so the new play is the only one on the slip.
        settings.resetPlaySlips();
        PlaySlip play = new PlaySlip(1);
        // Main numbers are first, first+1, … up to the game's pick count; with POWERBALL and first
        // 1 that is 1 through 5.
        for (int i = 0; i < game.getNumberPickCount(); i++) {
            play.addNumber(first + i);
        }
        for (int i = 0; i < game.getSpecialPickCount(); i++) {
            // Special numbers also start at first, so both sets depend only on the game and the
            // start value.
            play.addPowerNumber(first + i);
        }
        settings.addPlayToCurrentPlaySlip(play);
        // Sets the current game, which the create screen reads when it opens on this board.
        TicketBarcodes.setCurrentGame(game);
        return TicketBarcodes.buildBarcode(game, settings.getCurrentPlaySlip());
    }

    private static Bundle page5() {
        Bundle data = new Bundle();
        // pageId 5 selects the create-playslip page that holds the save button.
        data.putInt("pageId", 5);
        return data;
    }

    private void save(String barcode) throws Exception {
        // Fails the test unless the server accepts the barcode.
        this.<PlayslipResponse>call(cb -> api.addPlayslip(barcode, cb));
    }

    private PlayslipResponse.CouponList barcodes() throws Exception {
        // Only the playslips list from the response is returned; the helpers assert on its
        // coupons.
        return this.<PlayslipResponse>call(cb -> api.fetchPlayslips(cb)).playslips;
    }

    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<ApiClient.ResultCallback<T>> request) throws Exception {
        // result[0] holds the value and result[1] the outcome: "ok" on success, the error message
        // on failure.
        final Object[] result = new Object[2];
        request.accept(new ApiClient.ResultCallback<T>() {
            @Override public void onSuccess(T value) {
                result[0] = value;
                result[1] = "ok";
            }

            @Override public void onError(String message, boolean sessionExpired) {
                result[1] = message;
            }
        });
        // waitUntil polls until a callback has reported; the success flag is set after the value,
        // so the value is ready when the wait ends.
        waitUntil(() -> result[1] != null);
        // On an error, the assertion failure shows the server's message instead of "ok".
        assertEquals("ok", result[1]);
        return (T) result[0];
    }

    private void open(int fragmentName, Bundle data) {
        controller = Screens.open(fragmentName, data);
    }

    private void follow(int fragmentName) throws Exception {
        // Screens.follow returns the next started intent; its fragmentName must match the expected
        // screen.
        assertEquals(context.getString(fragmentName), Screens.follow(controller).getStringExtra("fragmentName"));
    }

    private RecyclerView waitForList(int count) throws Exception {
        RecyclerView list = controller.get().findViewById(R.id.recyclerview_playslips);
        // Waits for the row count and for layout to finish, so row() finds laid-out children.
        waitUntil(() -> list.getAdapter().getItemCount() == count && !list.isLayoutRequested());
        return list;
    }

    private void clickDialog(int message, int button) throws Exception {
        // Resolves the message id and delegates to the string overload, which formatted messages
        // use directly.
        clickDialog(context.getString(message), button);
    }

    private void clickDialog(String message, int button) throws Exception {
        Dialog[] found = new Dialog[1];
        // Polls until a dialog with this message is showing and keeps it for the click.
        waitUntil(() -> (found[0] = dialog(message)) != null);
        click(found[0].findViewById(button));
    }

    private void assertNoDialog(int message) {
        // dialog() returns null when no showing dialog has this message.
        assertEquals(null, dialog(context.getString(message)));
    }

    private static void idle() {
        // Runs every task queued on the paused main looper so posted UI updates take effect before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
