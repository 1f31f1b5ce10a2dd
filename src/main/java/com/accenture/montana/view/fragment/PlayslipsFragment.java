/*
 * Lists the user's saved playslips and lets each one be opened for editing, shown as a barcode,
 * deleted, or grouped with others. The presenter loads slips on create, wake-up and return to
 * view, and answers through the PlayslipsView methods here. Each load may bring up a dialog to
 * update or remove slips whose barcode changes when rebuilt, or a dialog for an empty list. Slip
 * taps arrive from the adapter and are ignored while groupingMode is on. In that mode the user
 * selects slips up to the limit from getGroupLimit and needs at least two to open the barcode
 * screen.
 */
package com.accenture.montana.view.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.coupon.PlayslipResponse;
import com.accenture.montana.presenter.TicketPresenter;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.adapter.PlayslipsRecyclerAdapter;
import com.accenture.montana.view.contract.PlayslipsView;
import com.accenture.montana.view.custom.CircularButton;
import com.crashlytics.android.Crashlytics;
import com.intralot.montana.app.android.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.util.ArrayList;

public class PlayslipsFragment extends BaseFragment implements PlayslipsRecyclerAdapter.SlipActionListener, PlayslipsRecyclerAdapter.SlipLimit, PlayslipsView {

    /**
     * Filled during injectComponent; loads, saves, edits, deletes and submits all go through it,
     * and results come back through the PlayslipsView methods this class implements.
     */
    TicketPresenter presenter;

    @BindView(R.id.textview_select_to_group) TextView textViewSelectToGroup;
    @BindView(R.id.button_group_playslips) CircularButton buttonGroupPlayslips;
    @BindView(R.id.button_explanation) ImageView buttonExplanation;
    @BindView(R.id.button_show_barcode) CircularButton buttonShowBarcode;
    @BindView(R.id.recyclerview_playslips) RecyclerView recyclerViewPlayslips;

    private PlayslipsRecyclerAdapter playslipsAdapter;
    /**
     * True while the user is choosing slips to group; it blocks click, select and delete handling
     * and switches which buttons show. Reset to false on each create and wake-up, but kept by
     * onVisibleAgain.
     */
    private boolean groupingMode;
    /**
     * Reused by getOldPlayslips, which clears and refills it on every load.
     */
    private ArrayList<PlayslipResponse.Coupon> oldPlayslips = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The bound views are used right after this call, so it must leave them bound.
        View rootView = inflateRootView(R.layout.fragment_playslips, layoutInflater, viewGroup);
        groupingMode = false;

        recyclerViewPlayslips.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment fills more than one adapter role, including SlipActionListener and
        // SlipLimit, so slip events and the group limit are answered here.
        playslipsAdapter = new PlayslipsRecyclerAdapter(this, this, this);
        recyclerViewPlayslips.setAdapter(playslipsAdapter);
        // Applies the non-grouping button layout before any data arrives.
        setGroupingMode(groupingMode);

        // The list arrives later through onPlayslipsLoaded.
        presenter.loadTickets();

        return rootView;
    }

    @Override
    public void onWakeUp() {
        super.onWakeUp();

        // Waking up always leaves grouping mode, which also clears any selection, before
        // reloading.
        groupingMode = false;
        setGroupingMode(groupingMode);
        updateToolbarTitle();

        presenter.loadTickets();
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();

        // Unlike onWakeUp, grouping mode and the current selection are kept; only the title and
        // the list are refreshed.
        updateToolbarTitle();
        presenter.loadTickets();
    }

    @Override
    protected void injectComponent(ViewInjector viewInjector) {
        // Must run before bindPresenter, which receives whatever this call leaves in the presenter
        // field.
        viewInjector.injectPlayslipsFragment(this);
        // Bind presenter to view
        bindPresenter(presenter, this);
    }

    public boolean isGroupingMode() {
        return groupingMode;
    }

    /**
     * Entering the mode shows the hint and the show-barcode button and hides the group and
     * explanation buttons; leaving reverses that, with the hint only INVISIBLE so it keeps its
     * space, and clears the adapter's selection.
     */
    public void setGroupingMode(boolean groupingMode) {
        this.groupingMode = groupingMode;
        updateToolbarTitle();
        if (groupingMode) {
            textViewSelectToGroup.setVisibility(View.VISIBLE);
            buttonGroupPlayslips.setVisibility(View.GONE);
            buttonExplanation.setVisibility(View.GONE);
            buttonShowBarcode.setVisibility(View.VISIBLE);
        } else {
            textViewSelectToGroup.setVisibility(View.INVISIBLE);
            buttonGroupPlayslips.setVisibility(View.VISIBLE);
            buttonExplanation.setVisibility(View.VISIBLE);
            buttonShowBarcode.setVisibility(View.GONE);

            // Skipped while no adapter has been created yet.
            if (playslipsAdapter != null)
                playslipsAdapter.clearSelection();
        }
    }

    /**
     * The title follows groupingMode, so call this after each change of the flag. Skipped when
     * detached; any exception, such as a host that is not a NavigationActivity, is printed and the
     * title is left as it was.
     */
    public void updateToolbarTitle() {
        try {
            if (getActivity() != null) {
                ((NavigationActivity) getActivity()).setToolbarTitle(
                        groupingMode ? getString(R.string.saved_playslips_group_playslips) : getString(R.string.fragment_playslips)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onPlayslipsLoaded(PlayslipResponse response) {
        // The list is updated before either dialog. The two dialogs never both appear: old slips
        // can only be found in a non-empty coupon list, while the second dialog needs that list
        // null or empty.
        playslipsAdapter.setPlayslips(response);

        ArrayList<PlayslipResponse.Coupon> oldPlayslips = getOldPlayslips(response);
        if (oldPlayslips.size() > 0) {
            showOldPlayslipsDialog(oldPlayslips);
        }

        if (response.playslips == null || response.playslips.coupons == null || response.playslips.coupons.isEmpty()) {
            showNoPlayslipsDialog();
        }
    }

    /**
     * Only GameType.MONTANA_CASH coupons are checked, and other game types are never flagged. A
     * coupon counts as old when decoding its barcode and building it again gives a string
     * different from the stored one.
     */
    private ArrayList<PlayslipResponse.Coupon> getOldPlayslips(PlayslipResponse response) {
        // Cleared first so coupons from an earlier load are not offered again.
        oldPlayslips.clear();
        if (response.playslips != null && response.playslips.coupons != null) {
            // Loop through coupons and get all the old playslip barcodes
            for (PlayslipResponse.Coupon coupon : response.playslips.coupons) {
                GameType gameType = GameType.fromBarcode(coupon.barcode);

                if (gameType == GameType.MONTANA_CASH) {
                    // Decode the ticket
                    PlayBoard playBoard = TicketBarcodes.decodeStandardTicket(GameType.MONTANA_CASH, coupon.barcode, coupon.id, true);

                    // Rebuild the barcode so it can be compared with the stored one
                    String updatedBarcode = TicketBarcodes.buildBarcode(GameType.MONTANA_CASH, playBoard);

                    if (!(coupon.barcode.equals(updatedBarcode))) {
                        // Old playslip!
                        oldPlayslips.add(coupon);
                    }
                }
            }
        }

        return oldPlayslips;
    }

    @Override
    public void showSaveFailedDialog(String errorMessage, boolean sessionExpired) {
        // A true sessionExpired offers sign-in, which returns to this screen afterwards.
        // Otherwise the error message is shown as it is.
        if (sessionExpired) {
            DialogHelper.showDialogType2(
                    getActivity(),
                    new StyledText(getString(R.string.create_playslip_dialog_message_save_failed_not_signed_in)),
                    getString(R.string.create_playslip_dialog_sign_in),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigate to the sign in screen.
                            Bundle args = new Bundle();
                            args.putString("returnFragment", getString(R.string.fragment_playslips));

                            Navigator.navigate(getActivity(),
                                    NavigationActivity.class,
                                    false,
                                    getString(R.string.fragment_players_club),
                                    args);
                        }
                    },
                    null,
                    null);
        } else {
            showMessage(errorMessage, (DialogInterface.OnDismissListener) null);
        }
    }

    @Override
    public void onPlayslipSaved(PlayerLists playerLists, boolean launchMode, PlayslipResponse.Coupon coupon) {
        try {
            // An exception from decoding, saving or navigating ends in showDecodeError, and the
            // steps after the failing one do not run.
            PlayBoard checkedPlayBoard = TicketBarcodes.decodeTicketBarcode(coupon);

            // Save the ticket.
            presenter.saveTicket(checkedPlayBoard);

            // Navigate to CreatePlayslip fragment or BarcodeFragment.
            if (launchMode)
                navigateToBarcode();
            else
                navigateToCreatePlayslip();
        } catch (Exception e) {
            showDecodeError(e);
        }
    }

    @Override
    public void showMessage(String message) {
        showMessage(message, (DialogInterface.OnDismissListener) null);
    }

    @Override
    public void onPlayslipUpdated(PlayslipResponse response) {
        // Only a null playslips part is treated as failure; success needs nothing here because the
        // update dialog reloads the list itself.
        if (response.playslips == null) {
            // Save failed.  Present the dialog.
            showCreatePlayslipFailedDialog(getString(R.string.create_playslip_save_failed_dialog_message), false);
        }
    }

    @Override
    public void showCreatePlayslipFailedDialog(String errorMessage, boolean sessionExpired) {
        // Same as showSaveFailedDialog, except that after sign-in the user returns to the
        // create-playslip screen instead of this list.
        if (sessionExpired) {
            DialogHelper.showDialogType2(
                    getActivity(),
                    new StyledText(getString(R.string.create_playslip_dialog_message_save_failed_not_signed_in)),
                    getString(R.string.create_playslip_dialog_sign_in),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigate to the sign in screen.
                            Bundle args = new Bundle();
                            args.putString("returnFragment", getString(R.string.fragment_create_playslip));

                            Navigator.navigate(getActivity(),
                                    NavigationActivity.class,
                                    false,
                                    getString(R.string.fragment_players_club),
                                    args);
                        }
                    },
                    null,
                    null);
        } else {
            showMessage(errorMessage, (DialogInterface.OnDismissListener) null);
        }
    }

    /**
     * The dialog has no close option, so the user must pick update or remove, and both buttons act
     * on the list passed in.
     */
    private void showOldPlayslipsDialog(final ArrayList<PlayslipResponse.Coupon> oldPlayslips) {
        StyledText text = new StyledText().append(getString(R.string.saved_playslips_dialog_message_old_playslips));
        DialogHelper.showDialogType2NoClose(
                getActivity(),
                text,
                getString(R.string.saved_playslips_update_playslips),
                getString(R.string.saved_playslips_remove_playslips),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        // Update the old playslips
                        for (PlayslipResponse.Coupon coupon : oldPlayslips) {
                            // Decoded with false as the last argument, where detection in
                            // getOldPlayslips passes true, then rebuilt and sent to the presenter
                            // under the same coupon id.
                            PlayBoard playBoard = TicketBarcodes.decodeStandardTicket(GameType.MONTANA_CASH, coupon.barcode, coupon.id, false);
                            String barcode = TicketBarcodes.buildBarcode(GameType.MONTANA_CASH, playBoard);
                            presenter.editPlayslip(barcode, coupon.id);
                        }

                        // Runs as soon as the loop has issued every editPlayslip call.
                        hideLoading();
                        // Re-load all the playslips because something may have changed.
                        presenter.loadTickets();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Delete the old playslips
                        for (PlayslipResponse.Coupon coupon : oldPlayslips) {
                            // Each old coupon is deleted by id; this listener does not reload the
                            // list.
                            presenter.deletePlayslip(coupon.id);
                        }
                    }
                }
        );
    }

    private void showNoPlayslipsDialog() {
        // A bold heading, a half-size blank gap, then the message. The button opens the
        // create-playslip screen with no arguments, unlike navigateToCreatePlayslip.
        StyledText text = new StyledText().appendWithSpans(getString(R.string.saved_playslips_dialog_message_oops), new CalligraphyTypefaceSpan(Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_path_bold)))).appendWithSpans("\n\n", new RelativeSizeSpan(0.5f)).append(getString(R.string.saved_playslips_dialog_message_no_playslips));
        DialogHelper.showDialogType2(
                getActivity(),
                text,
                getString(R.string.saved_playslips_create_playslip),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.navigate(
                                getActivity(),
                                NavigationActivity.class,
                                false,
                                getString(R.string.fragment_create_playslip),
                                null);
                    }
                },
                null,
                null
        );
    }

    @Override
    public int getGroupLimit() {
        // The grouping size limit given to the adapter; showAboveLimitDialog puts the same 6 into
        // its message, so the two must change together.
        return 6;
    }

    @OnClick(R.id.button_group_playslips)
    void onGroupPlayslipsButtonClick() {
        // Grouping needs at least two items in the adapter; with zero or one, a dialog says so and
        // the mode is not entered.
        if (playslipsAdapter.getItemCount() >= 2) {
            setGroupingMode(true);
        } else {
            DialogHelper.showDialogType2(
                    getActivity(),
                    new StyledText(getString(R.string.saved_playslips_dialog_message_inadequate_num_playlips)),
                    null,
                    getString(R.string.dialog_got_it),
                    null,
                    null,
                    null
            );
        }
    }

    @OnClick(R.id.button_show_barcode)
    void onShowBarcodeButtonClick() {
        ArrayList<PlayslipResponse.Coupon> savedSlips = playslipsAdapter.getSelectedSlips();
        // Fewer than two selected slips, including none, only shows a dialog; otherwise the
        // selection goes to the barcode screen as a serializable list under savedSlips.
        if (savedSlips.size() < 2) {
            DialogHelper.showDialogType2(
                    getActivity(),
                    new StyledText(getString(R.string.saved_playslips_dialog_message_grouping_below_limit)),
                    null,
                    getString(R.string.dialog_got_it),
                    null,
                    null,
                    null
            );
        } else {
            Bundle args = new Bundle();
            args.putSerializable("savedSlips", savedSlips);

            Navigator.navigate(
                    getActivity(),
                    NavigationActivity.class,
                    false,
                    getString(R.string.fragment_barcode),
                    args);
        }
    }

    @OnClick(R.id.button_explanation)
    void onExplanationButtonClick() {
        // A bold title ending in an exclamation mark, a blank line, then the explanation in a
        // medium italic font; the dialog has only a dismiss button.
        StyledText text = new StyledText()
                .appendWithSpans(getString(R.string.saved_playslips_group_playslips) + "!", new CalligraphyTypefaceSpan(Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_path_bold))))
                .append("\n\n")
                .appendWithSpans(getString(R.string.saved_playslips_dialog_message_explanation),
                        new CalligraphyTypefaceSpan(Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_path_medium_italic))));
        DialogHelper.showDialogType2NoDefaultFont(
                getActivity(),
                text,
                null,
                getString(R.string.dialog_got_it),
                null,
                null,
                null
        );
    }

    @Override
    public void onPlayslipClicked(final PlayslipResponse.Coupon coupon) {
        // Ignored in grouping mode. The game read from the barcode is stored in TicketBarcodes and
        // read back by every branch below.
        if (!groupingMode) {
            TicketBarcodes.setCurrentGame(GameType.fromBarcode(coupon.barcode));
            if (TicketBarcodes.getCurrentGame() == GameType.MONTANA_MILLIONAIRE) {
                // MONTANA_MILLIONAIRE slips open the barcode screen straight away, with no decode
                // or save.
                Navigator.navigate(
                        getActivity(),
                        NavigationActivity.class,
                        false,
                        getString(R.string.fragment_barcode),
                        null);
                return;
            }

            if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL || TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                // Fantasy games go to the presenter with false here, where onPlayslipSelected
                // passes true.
                presenter.submitTicket(TicketBarcodes.getCurrentGame(), false, coupon);
            } else {
                try {
                    // Other games are decoded and saved before the editor opens; a failure shows
                    // the error dialog and the user stays on this list.
                    PlayBoard checkedPlayBoard = TicketBarcodes.decodeTicketBarcode(coupon);

                    // Save the ticket.
                    presenter.saveTicket(checkedPlayBoard);

                    // Navigate to create playslip fragment.
                    navigateToCreatePlayslip();
                } catch (Exception e) {
                    showDecodeError(e);
                }
            }
        }
    }

    private void navigateToCreatePlayslip() {
        // Opens the create-playslip screen with fragmentForceAdd set to true and pageId 5 in its
        // arguments.
        Bundle args = new Bundle();
        args.putBoolean("fragmentForceAdd", true);
        args.putInt("pageId", 5);

        Navigator.navigate(
                getActivity(),
                NavigationActivity.class,
                false,
                getString(R.string.fragment_create_playslip),
                args);
    }

    @Override
    public void onPlayslipSelected(PlayslipResponse.Coupon coupon) {
        // Same flow as onPlayslipClicked but ends on the barcode screen, and there is no separate
        // MONTANA_MILLIONAIRE branch, so such slips are decoded and saved like the rest.
        if (!groupingMode) {
            TicketBarcodes.setCurrentGame(GameType.fromBarcode(coupon.barcode));

            if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL || TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                presenter.submitTicket(TicketBarcodes.getCurrentGame(), true, coupon);
            } else {
                try {
                    PlayBoard checkedPlayBoard = TicketBarcodes.decodeTicketBarcode(coupon);

                    // Save the ticket.
                    presenter.saveTicket(checkedPlayBoard);

                    // Navigate to barcode.
                    navigateToBarcode();
                } catch (Exception e) {
                    showDecodeError(e);
                }
            }
        }
    }

    private void navigateToBarcode() {
        Navigator.navigate(
                getActivity(),
                NavigationActivity.class,
                false,
                getString(R.string.fragment_barcode),
                null);
    }

    @Override
    public void onPlayslipDeleteRequested(final PlayslipResponse.Coupon coupon) {
        if (!groupingMode) {
            // Ignored in grouping mode. Only the yes button deletes, by coupon id, and the list is
            // not reloaded here.
            StyledText text = new StyledText().appendWithSpans(getString(R.string.saved_playslips_delete_playslip), new CalligraphyTypefaceSpan(Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_path_bold)))).append("\n\n").append(getString(R.string.saved_playslips_delete_playslip_text));
            DialogHelper.showDialogType2(
                    getActivity(),
                    text,
                    getString(R.string.create_playslip_dialog_yes),
                    getString(R.string.create_playslip_dialog_no),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.deletePlayslip(coupon.id);
                        }
                    },
                    null,
                    null
            );
        }
    }

    @Override
    public void onGroupingLimitReached() {

        showAboveLimitDialog();
    }

    private void showAboveLimitDialog() {
        // Obtain text from string resource.
        String messageText = getString(R.string.saved_playslips_dialog_message_above_limit, 6);
        StyledText message = new StyledText(messageText);

        DialogHelper.showDialogType2(
                getActivity(),
                message,
                null,
                getString(R.string.dialog_got_it),
                null,
                null,
                null
        );
    }

    private void showDecodeError(Exception e) {
        // The exception is logged to Crashlytics before the user sees a one-button dialog; nothing
        // else on screen changes.
        Crashlytics.logException(e);

        StyledText text = new StyledText().appendWithSpans(getString(R.string.saved_playslips_dialog_failed_decode), new CalligraphyTypefaceSpan(Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_path_bold))));

        DialogHelper.showOneButtonDialog(getActivity(), text, getString(R.string.dialog_got_it), null, null);
    }
}
