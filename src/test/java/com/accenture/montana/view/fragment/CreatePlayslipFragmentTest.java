/*
 * Drives the playslip builder end to end through NavigationActivity. Each step clicks a button on
 * the top fragment, then follow starts the intent that click recorded, so the shared controller
 * always holds the screen under test. Helpers read the number grid, the rows of the playslip
 * table, the fantasy totals and the dialogs, and decodeQr reads the barcode bitmap back with a
 * ZXing QR reader. The tests cover a game card's play button, a lotto slip with its limits, draws,
 * boost, delete and edit, the fantasy dropdown tables, a season without rosters, discard on back
 * with one-time tooltips, and the fixed and computed barcodes with their prices.
 */
package com.accenture.montana.view.fragment;

import static com.accenture.montana.Screens.click;
import static com.accenture.montana.Screens.dialogText;
import static com.accenture.montana.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.custom.Dropdown;
import com.accenture.montana.view.custom.DropdownTable;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CreatePlayslipFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();
    /**
     * Set by open and used by top and follow, so each test calls open before any other helper.
     */
    private ActivityController<NavigationActivity> controller;

    /**
     * Dropdown callbacks and dialogs are posted to the main looper and only take effect once it is
     * idled.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(int fragmentName) {
        controller = Screens.open(fragmentName, null);
    }

    /** The view of the screen on top of the fragment stack. */
    private View top() {
        return Screens.top(controller.get());
    }

    private void next() {
        click(top().findViewById(R.id.button_next));
    }

    private void follow() throws InterruptedException {
        Screens.follow(controller);
    }

    /**
     * Clicks a button on whatever dialog was shown last, so a dialog must be showing.
     */
    private void answer(int button) {
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    private String fantasyPrice() {
        return ((TextView) top().findViewById(R.id.playslip_table_fantasy).findViewById(R.id.textview_total_price)).getText().toString();
    }

    private ViewGroup numbers() {
        return top().findViewById(R.id.container_numbers);
    }

    /**
     * Joins the texts of the container's children with single spaces and trims, so an empty row
     * gives "" and five numbers give "1 2 3 4 5".
     */
    private String texts(int containerId) {
        StringBuilder row = new StringBuilder();
        ViewGroup group = top().findViewById(containerId);
        for (int i = 0; i < group.getChildCount(); i++) {
            row.append(((TextView) group.getChildAt(i)).getText()).append(' ');
        }
        return row.toString().trim();
    }

    /**
     * The bitmap's packed ARGB pixels go into RGBLuminanceSource, HybridBinarizer turns them black
     * and white, and QRCodeReader throws if no code can be read.
     */
    private String decodeQr(int imageId) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) top().findViewById(imageId)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Page 0 -> game -> quick pick -> draws page -> Next: the total/add-another dialog. */
    private void quickPickPlay() throws InterruptedException {
        // The second Next shows the total dialog and starts nothing, so the caller answers it.
        click(top().findViewById(R.id.switch_quick_pick));
        next();
        follow();
        next();
    }

    @Test
    public void playNowOnAGamesCardOpensTheNumberPickerOfThatGame() throws Exception {
        open(R.string.fragment_games);
        click(top().findViewById(R.id.gameview_megamillions).findViewById(R.id.button_play_now));
        follow();

        // Play now sets TicketBarcodes' current game and opens a 70-number grid as play 1 of 5.
        assertEquals(GameType.MEGA_MILLIONS, TicketBarcodes.getCurrentGame());
        assertEquals(70, numbers().getChildCount());
        assertEquals(context.getString(R.string.create_playslip_play_count, 1, 5), text(top(), R.id.textview_play_count));
    }

    @Test
    public void lottoPlayslipWithNumbersSpecialNumberDrawsBoostAndASecondQuickPickPlay() throws Exception {
        open(R.string.fragment_create_playslip);
        click(top().findViewById(R.id.button_powerball));
        follow();

        // The first game's grid has 69 numbers; clicking six when five are allowed shows the
        // above-limit dialog, and the sixth stays unselected.
        assertEquals(69, numbers().getChildCount());
        for (int i = 0; i < 6; i++) {
            click(numbers().getChildAt(i));
        }
        assertEquals(context.getString(R.string.create_playslip_dialog_message_above_limit, 5, "s"), dialogText());
        assertTrue(numbers().getChildAt(4).isSelected());
        assertTrue(!numbers().getChildAt(5).isSelected());
        answer(R.id.button_negative);

        next();
        follow();
        // The special-number page has 26 numbers; child 6 is number 7, which appears later in the
        // table.
        assertEquals(26, numbers().getChildCount());
        click(numbers().getChildAt(6));
        next();
        follow();

        // Two increases from one draw give three draws.
        click(top().findViewById(R.id.button_increase_draw_count));
        click(top().findViewById(R.id.button_increase_draw_count));
        assertEquals("3", text(top(), R.id.textview_draw_count));
        click(top().findViewById(R.id.switch_boost));
        next();
        // one play, 3 draws, boosted: 1 x 3 x 3 x $1
        assertTrue(dialogText(), dialogText().startsWith(context.getString(R.string.create_playslip_total, "$9.00")));
        answer(R.id.button_positive);
        follow();

        assertEquals(context.getString(R.string.create_playslip_play_count, 2, 5), text(top(), R.id.textview_play_count));
        quickPickPlay();
        // The second quick pick play also costs $9.00, so the draw count and boost carry over from
        // the first play: 2 x $9.00 = $18.00.
        assertTrue(dialogText(), dialogText().startsWith(context.getString(R.string.create_playslip_total, "$18.00")));
        answer(R.id.button_negative);
        follow();

        // Row 1 shows picks 1 to 5 (children 0 to 4) and special number 7, row 2 shows the quick
        // pick label five times, and row 3 is empty.
        assertEquals("1 2 3 4 5", texts(R.id.container_row1_numbers));
        // the numbers column leaves room for the play's last number
        ViewGroup firstPlay = top().findViewById(R.id.container_row1_numbers);
        assertTrue(top().findViewById(R.id.column_numbers).getWidth() >= firstPlay.getChildAt(4).getRight());
        assertEquals("7", texts(R.id.container_row1_power_number));
        assertEquals("3", texts(R.id.container_row1_draw_count));
        String qp = context.getString(R.string.create_playslip_quickpick);
        assertEquals(qp + " " + qp + " " + qp + " " + qp + " " + qp, texts(R.id.container_row2_numbers));
        assertEquals("", texts(R.id.container_row3_numbers));
        assertEquals(context.getString(R.string.create_playslip_price, "$18.00"), text(top(), R.id.textview_total_price));
        // The slip saved in AppSettings holds two filled plays, matching the table.
        assertEquals(2, new AppSettings(context).getCurrentPlaySlip().countFilledPlays());

        // delete the first play: the table keeps the second one
        click(((ViewGroup) top().findViewById(R.id.container_row1_buttons)).getChildAt(1));
        // Child 1 of the row's buttons is delete; after confirming, the total falls to $9.00, the
        // price of the play that remains.
        answer(R.id.button_positive);
        assertEquals("", texts(R.id.container_row1_numbers));
        assertEquals(context.getString(R.string.create_playslip_price, "$9.00"), text(top(), R.id.textview_total_price));

        // edit the quick pick play: its number page opens again as play 2, quick pick on
        click(((ViewGroup) top().findViewById(R.id.container_row2_buttons)).getChildAt(0));
        // Child 0 of the row's buttons is edit, and it also asks for confirmation before its page
        // opens.
        answer(R.id.button_positive);
        follow();
        assertTrue(((CompoundButton) top().findViewById(R.id.switch_quick_pick)).isChecked());
        assertEquals(context.getString(R.string.create_playslip_play_count, 2, 5), text(top(), R.id.textview_play_count));
    }

    /** Create playslip -> Sports action -> the game's first page. */
    private void openSportsGame(int button) throws InterruptedException {
        open(R.string.fragment_create_playslip);
        click(top().findViewById(R.id.button_sportsaction));
        follow();
        click(top().findViewById(button));
        follow();
    }

    /** Picks the item of each first-row dropdown, and of each second-row dropdown, at the given position. */
    private void choose(DropdownTable table, int first, int second, int skip) {
        // With an empty second row, position i gets first + i % 3, so first = 1 gives 1, 2, 3, 1,
        // 2 over five dropdowns; with a second row every first-row dropdown gets first. The index
        // skip leaves one dropdown in each row untouched, and -1 touches them all.
        for (int i = 0; i < table.getDropdowns1().size(); i++) {
            if (i != skip) {
                table.getDropdowns1().get(i).setSelection(first + (table.getDropdowns2().isEmpty() ? i % 3 : 0));
                // Each selection is idled on its own so its listener runs before the next one is
                // set.
                idle();
            }
        }
        for (int i = 0; i < table.getDropdowns2().size(); i++) {
            if (i != skip) {
                table.getDropdowns2().get(i).setSelection(second);
                idle();
            }
        }
    }

    @Test
    public void fantasyFootballEntryNeedsEveryPositionAndShowsTheTable() throws Exception {
        openSportsGame(R.id.button_fantasyfootball);

        // One increase sets the wager to $10.00, which the table later shows as the price.
        click(top().findViewById(R.id.button_increase_wager));
        assertEquals("$10.00", text(top(), R.id.textview_wager));
        next();
        follow();

        DropdownTable table = top().findViewById(R.id.dropdown_table);
        assertEquals(6, table.getDropdowns1().size());
        assertEquals(5, table.getDropdowns2().size());
        // Populating again with the same config keeps six and five dropdowns, so a repeated
        // populate does not add rows.
        table.populate(GameType.FANTASY_FOOTBALL, TicketBarcodes.getGameConfig());
        assertEquals(6, table.getDropdowns1().size());
        assertEquals(5, table.getDropdowns2().size());
        // Skipping index 4 leaves a position empty in each row, and Next refuses with the
        // select-all-positions dialog.
        choose(table, 1, 1, 4);
        next();
        assertEquals(context.getString(R.string.create_playslip_dialog_select_all_positions), dialogText());
        answer(R.id.button_negative);

        choose(table, 1, 1, -1);
        next();
        follow();
        assertEquals("Billings Bison", text(top(), R.id.textview_row1_team));
        assertEquals("J. CARTER", text(top(), R.id.textview_row1_player));
        assertEquals("Z. ENGEL", text(top(), R.id.textview_row5_player));
        assertEquals(context.getString(R.string.create_playslip_price, "$10.00"), fantasyPrice());
    }

    @Test
    public void fantasyRacingRefusesADriverTwiceAndAsksTheCautions() throws Exception {
        openSportsGame(R.id.button_fantasyracing);
        next();
        follow();

        DropdownTable table = top().findViewById(R.id.dropdown_table);
        assertEquals(5, table.getDropdowns1().size());
        // Picking item 2 in a second dropdown after another already holds it shows the
        // already-selected dialog and resets that dropdown to position 0.
        Dropdown second = table.getDropdowns1().get(1);
        second.setSelection(2);
        idle();
        table.getDropdowns1().get(2).setSelection(2);
        idle();
        assertEquals(context.getString(R.string.create_playslip_dialog_driver_already_selected), dialogText());
        assertEquals(0, table.getDropdowns1().get(2).getSelectedItemPosition());
        answer(R.id.button_negative);

        choose(table, 1, 0, -1);
        next();
        follow();
        // The cautions page has 21 numbers, and child 4 shows up as "4" in row 6, so the grid
        // starts at 0.
        assertEquals(21, numbers().getChildCount());
        click(numbers().getChildAt(4));
        next();
        follow();
        assertEquals("4", text(top(), R.id.textview_row6_player));
        // No wager increase here, so the price is $5.00.
        assertEquals(context.getString(R.string.create_playslip_price, "$5.00"), fantasyPrice());
    }

    @Test
    public void aSeasonWithoutRostersSaysSo() throws Exception {
        // The server's fantasy JSON is private, so reflection removes "rosters" from its "5151"
        // entry; the reply then comes from the server, so the dialog is awaited.
        Field fantasy = BackendServer.class.getDeclaredField("fantasy");
        fantasy.setAccessible(true);
        ((JsonObject) fantasy.get(backend.server)).getAsJsonObject("5151").remove("rosters");
        openSportsGame(R.id.button_fantasyracing);
        next();
        Screens.waitUntil(() -> "No rosters available yet for this season.".equals(dialogText()));
    }

    @Test
    public void leavingAPlayslipInProgressAsksToDiscardAndTooltipsShowOnce() throws Exception {
        open(R.string.fragment_create_playslip);
        click(top().findViewById(R.id.button_powerball));
        follow();
        // The first game opened shows the quick pick tooltip as a popup window.
        PopupWindow tooltip = shadowOf((Application) context).getLatestPopupWindow();
        assertEquals(context.getString(R.string.tooltip_quickpick),
                ((TextView) tooltip.getContentView().findViewById(R.id.textview_tooltip)).getText().toString());

        // Back with a game in progress asks whether to discard it; confirming returns to the list
        // of all games and hides the tooltip.
        controller.get().onBackPressed();
        idle();
        assertEquals(context.getString(R.string.create_playslip_dialog_message_will_be_discarded), dialogText());
        answer(R.id.button_positive);
        follow();
        assertEquals(View.VISIBLE, top().findViewById(R.id.container_all_games).getVisibility());
        assertTrue(!tooltip.isShowing());

        // Another game's 31-number grid opens, but the latest popup is still the same object, so
        // the tooltip is not shown twice.
        click(top().findViewById(R.id.button_bigskybonus));
        follow();
        assertEquals(31, numbers().getChildCount());
        assertSame(tooltip, shadowOf((Application) context).getLatestPopupWindow());
    }

    @Test
    public void millionaireGoesStraightToItsFixedBarcodeAndPrice() throws Exception {
        open(R.string.fragment_create_playslip);
        click(top().findViewById(R.id.button_montanamillionaire));
        follow();

        // This game skips number picking and shows a fixed barcode and a $20.00 price.
        assertEquals("a2c18410000211265535", decodeQr(R.id.imageview_barcode));
        assertEquals(context.getString(R.string.create_playslip_price, "$20.00"), text(top(), R.id.textview_price));
    }

    @Test
    public void showBarcodeDrawsTheBoardAsAQrCodeWithItsPrice() throws Exception {
        open(R.string.fragment_create_playslip);
        click(top().findViewById(R.id.button_luckyforlife));
        follow();
        // Answering positive adds another play, answering negative finishes the slip, giving two
        // quick pick plays.
        quickPickPlay();
        answer(R.id.button_positive);
        follow();
        quickPickPlay();
        answer(R.id.button_negative);
        follow();

        click(top().findViewById(R.id.button_show_barcode));
        follow();
        // The QR content must equal buildBarcode of the saved board, so the image and the stored
        // slip agree.
        PlayBoard board = new AppSettings(context).getCurrentPlaySlip();
        assertEquals(TicketBarcodes.buildBarcode(GameType.LUCKY_FOR_LIFE, board), decodeQr(R.id.imageview_barcode));
        // two plays, one draw: 2 x 2 x $1
        assertEquals(context.getString(R.string.create_playslip_price, "$4.00"), text(top(), R.id.textview_price));
    }
}
