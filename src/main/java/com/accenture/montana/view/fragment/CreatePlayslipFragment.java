/*
 * Runs a step-by-step playslip builder in which one fragment shows a different step for each
 * integer result code. Every step change navigates again through Navigator with a "pageId", which
 * applyPageFromIntent writes back as the result code before showCurrentPage picks which containers
 * and sections to show. The ticket being edited and the chosen game live in static TicketBarcodes
 * state that each step's instance reads and changes. The presenter holds the roster of plays, the
 * draw-count index, boost, roster loading and saving. Number taps, quick pick, dropdowns and the
 * next button update that shared ticket, recolor the next button and move on to the following
 * step, while presenter callbacks finish the asynchronous steps.
 */
package com.accenture.montana.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.PlaySlip;
import com.accenture.montana.model.coupon.PlayslipResponse;
import com.accenture.montana.presenter.RosterPresenter;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.util.TooltipUtils;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.contract.ScrollViewListener;
import com.accenture.montana.view.contract.PlayslipView;
import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.Dropdown;
import com.accenture.montana.view.custom.DropdownTable;
import com.accenture.montana.view.custom.FantasyPlaySlipTable;
import com.accenture.montana.view.custom.NumberView;
import com.accenture.montana.view.custom.PlaySlipTable;
import com.accenture.montana.view.custom.ScrollViewExt;
import com.google.android.flexbox.FlexboxLayout;
import com.intralot.montana.app.android.R;
import com.kyleduo.switchbutton.SwitchButton;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Screen to select numbers for a playslip.
 * Page ids: 0 all games, 1 fantasy games, 2 numbers, 3 special numbers, 4 draws and boost,
 * 5 playslip table, 6 wager, 7 fantasy dropdowns.
 */

public class CreatePlayslipFragment extends BaseFragment implements TicketBarcodes.TicketCallback, PlayslipView, ScrollViewListener, DropdownTable.TableSelectListener, NumberView.NumberSelectionListener {

    /**
     * Outer container for result codes 0 and 1. For every code it handles, showCurrentPage makes
     * exactly one of page1, page2 and page3 visible.
     */
    @BindView(R.id.page1)
    View page1;

    /**
     * Shared container for codes 2, 3, 4, 6 and 7, whose show methods then choose which inner
     * section is visible.
     */
    @BindView(R.id.page2)
    View page2;

    /**
     * Container for code 5, the table of plays on the current playslip.
     */
    @BindView(R.id.page3)
    View page3;

    @BindView(R.id.textview_number_count)
    TextView textViewNumberCount;

    @BindView(R.id.textview_num_of_draws)
    TextView textViewNumOfDraws;

    @BindView(R.id.textview_draw_count)
    TextView textViewDrawCount;

    @BindView(R.id.textview_play_count)
    TextView textViewPlayCount;

    /**
     * Both icons always receive the same drawable from updateGameIcons, so changing the game rule
     * there updates both places.
     */
    @BindViews({R.id.imageview_game_icon, R.id.imageview_game_icon_2})
    List<ImageView> imageViewGameIcons;

    @BindView(R.id.textview_special_number)
    TextView textViewSpecialNumber;

    @BindView(R.id.container_all_games)
    LinearLayout containerAllGames;

    @BindView(R.id.container_fantasy_games)
    LinearLayout containerFantasyGames;

    @BindView(R.id.scrollview_numbers)
    ScrollView scrollViewNumbers;

    /**
     * Receives one NumberView per selectable number, built in showNumberSelection.
     * onQuickPickChanged casts every child back to NumberView, so only NumberView children may be
     * added here.
     */
    @BindView(R.id.container_numbers)
    FlexboxLayout containerNumbers;

    @BindView(R.id.container_quick_pick)
    LinearLayout containerQuickPick;

    @BindView(R.id.container_draws)
    RelativeLayout containerDraws;

    @BindView(R.id.container_boost)
    LinearLayout containerBoost;

    @BindView(R.id.container_wager)
    RelativeLayout containerWager;

    /**
     * Wrapper for the fantasy dropdown step. It is shown only by showDropdowns and hidden by the
     * other step methods.
     */
    @BindView(R.id.scrollview_dropdowns_container)
    RelativeLayout scrollViewDropdownsContainers;

    @BindView(R.id.scrollview_dropdowns)
    ScrollViewExt scrollViewDropdowns;

    @BindView(R.id.dropdown_table)
    DropdownTable dropdownTable;

    @BindView(R.id.playslip_table)
    PlaySlipTable playSlipTable;

    @BindView(R.id.playslip_table_fantasy)
    FantasyPlaySlipTable playSlipTableFantasy;

    @BindView(R.id.switch_quick_pick)
    SwitchButton switchQuickPick;

    @BindView(R.id.switch_boost)
    SwitchButton switchBoost;

    @BindView(R.id.textview_boost_1)
    TextView textViewBoost1;

    @BindView(R.id.textview_boost_2)
    TextView textViewBoost2;

    @BindView(R.id.textview_select_wager)
    TextView textViewSelectWager;

    @BindView(R.id.textview_wager)
    TextView textViewWagerAmount;

    @BindView(R.id.button_save_playslip)
    CircularButton savePlaySlipButton;

    @BindView(R.id.button_next)
    CircularButton nextButton;

    /**
     * Its visibility is driven by onScrollChanged, and tapping it scrolls the dropdown list to the
     * bottom.
     */
    @BindView(R.id.playslip_arrow_down)
    FancyButton playslipArrowDown;

    /**
     * Filled by viewInjector in injectComponent and only then bound to this view, so it must not
     * be used before injection runs.
     */
    RosterPresenter presenter;

    /**
     * Time from SystemClock.elapsedRealtime of the last accepted next tap. Starting at 0, a first
     * tap is accepted once the clock is past one second.
     */
    private long lastNextClickTime = 0;

    /**
     * Same debounce stamp as lastNextClickTime, but for the save button, so the two buttons never
     * block each other.
     */
    private long lastSaveClickTime = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

        View rootView = inflateRootView(R.layout.fragment_create_playslip, inflater, container);

        // Must run before showCurrentPage, because every branch there reads the result code this
        // sets.
        applyPageFromIntent();
        showCurrentPage();

        return rootView;
    }

    /**
     * Reads the step to show from the host intent's "fragmentData" bundle. With no intent or no
     * bundle it returns early and leaves the result code as it was.
     */
    private void applyPageFromIntent() {
        Intent intent = getActivityIntent();
        if (intent == null) {
            return;
        }

        Bundle fragmentData = intent.getBundleExtra("fragmentData");
        if (fragmentData == null) {
            return;
        }

        // Bundle.getInt returns 0 for a missing key, so a bundle without "pageId" opens the
        // all-games list.
        int pageId = fragmentData.getInt("pageId");
        setResultCode(pageId);
    }

    @Override
    protected void injectComponent(ViewInjector viewInjector) {
        // Injection has to come first, since it is what fills the presenter field that
        // bindPresenter receives.
        viewInjector.injectCreatePlayslipFragment(this);
        bindPresenter(presenter, this);
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();

        // On the main number step the switch is reset from the ticket's quick-pick flag, so it
        // matches the shared ticket as it stands when the screen comes back into view.
        if (getResultCode() == 2) {
            updateQuickPickSwitch();
        }
    }

    /**
     * Maps the result code to visible containers. Codes 0 and 1 differ only in which game list
     * shows. Codes 2 and 3 use the number grid, 4 the draw and boost section, 6 the wager section
     * and 7 the dropdowns, all inside page2, and 5 shows page3. Any other code changes no
     * visibility.
     */
    private void showCurrentPage() {
        if (getResultCode() == 0) {
            page1.setVisibility(View.VISIBLE);
            page2.setVisibility(View.GONE);
            page3.setVisibility(View.GONE);

            containerAllGames.setVisibility(View.VISIBLE);
            containerFantasyGames.setVisibility(View.GONE);
        } else if (getResultCode() == 1) {
            page1.setVisibility(View.VISIBLE);
            page2.setVisibility(View.GONE);
            page3.setVisibility(View.GONE);

            containerAllGames.setVisibility(View.GONE);
            containerFantasyGames.setVisibility(View.VISIBLE);
        } else if (getResultCode() == 2 || getResultCode() == 3) {
            page1.setVisibility(View.GONE);
            page2.setVisibility(View.VISIBLE);
            page3.setVisibility(View.GONE);

            // This only undims, when the ticket already holds the full pick count or is a quick
            // pick. For example, reopening a five-number game whose ticket has five numbers starts
            // with next active. A step that starts incomplete keeps the look the button already
            // had.
            if (getResultCode() == 2 && (TicketBarcodes.getCurrentTicket().getNumbers().size() == TicketBarcodes.getCurrentGame().getNumberPickCount() || TicketBarcodes.getCurrentTicket().isQuickPick())) {
                setNextButtonDimmed(false);
            }
            if (getResultCode() == 3 && (TicketBarcodes.getCurrentTicket().getPowerNumbers().size() == TicketBarcodes.getCurrentGame().getSpecialPickCount() || TicketBarcodes.getCurrentTicket().isQuickPick())) {
                setNextButtonDimmed(false);
            }

            updateGameIcons();
            updatePlayCount();
            showNumberSelection();
        } else if (getResultCode() == 4) {
            page1.setVisibility(View.GONE);
            page2.setVisibility(View.VISIBLE);
            page3.setVisibility(View.GONE);

            // Draws, wager and dropdowns start with next active. For dropdowns, onItemSelected
            // recalculates the look after each choice.
            setNextButtonDimmed(false);

            updateGameIcons();
            updatePlayCount();
            showDrawSelection();
        } else if (getResultCode() == 5) {
            page1.setVisibility(View.GONE);
            page2.setVisibility(View.GONE);
            page3.setVisibility(View.VISIBLE);

            updateGameIcons();
            showPlaySlipTable();
        } else if (getResultCode() == 6) {
            page1.setVisibility(View.GONE);
            page2.setVisibility(View.VISIBLE);
            page3.setVisibility(View.GONE);

            setNextButtonDimmed(false);

            updateGameIcons();
            updatePlayCount();
            showWagerSelection();
        } else if (getResultCode() == 7) {
            page1.setVisibility(View.GONE);
            page2.setVisibility(View.VISIBLE);
            page3.setVisibility(View.GONE);

            setNextButtonDimmed(false);

            updateGameIcons();
            updatePlayCount();
            showDropdowns();
        }
    }

    /**
     * MONTANA_CASH and BIG_SKY_BONUS use dedicated bubbled drawables, and every other game uses
     * its own icon resource.
     */
    private void updateGameIcons() {
        for (ImageView imageViewGameIcon : imageViewGameIcons) {
            if (TicketBarcodes.getCurrentGame() == GameType.MONTANA_CASH) {
                imageViewGameIcon.setImageResource(R.drawable.icon_game_montanacash_bubbled);
            } else if (TicketBarcodes.getCurrentGame() == GameType.BIG_SKY_BONUS) {
                imageViewGameIcon.setImageResource(R.drawable.icon_game_bigskybonus_new_bubbled);
            } else {
                imageViewGameIcon.setImageResource(TicketBarcodes.getCurrentGame().getIconResId());
            }
        }
    }

    /**
     * Fantasy games always show the arguments 1 and 1. Other games pass the ticket's 1-based index
     * and 5, so the second play passes 2 and 5.
     */
    private void updatePlayCount() {
        if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL || TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
            textViewPlayCount.setText(getString(R.string.create_playslip_play_count, 1, 1));
        } else {
            textViewPlayCount.setText(getString(R.string.create_playslip_play_count, TicketBarcodes.getCurrentTicket().getIndex(), 5));
        }
    }

    /**
     * Fantasy games use the fantasy table and hide the regular one, and the reverse holds for all
     * others. Passing this as the callback routes taps on table rows to onTicketUpdated.
     */
    private void showPlaySlipTable() {
        if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL || TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
            playSlipTableFantasy.showSlip(presenter.getRoster(), TicketBarcodes.getCurrentGame(), this);

            playSlipTable.setVisibility(View.GONE);
            playSlipTableFantasy.setVisibility(View.VISIBLE);
        } else {
            playSlipTable.populate(presenter.getRoster(), TicketBarcodes.getCurrentGame(), this);

            playSlipTable.setVisibility(View.VISIBLE);
            playSlipTableFantasy.setVisibility(View.GONE);
        }

        ((NavigationActivity) getHostActivity()).addTooltip(TooltipUtils.showTooltip("savePlayslip", getHostActivity(),
                savePlaySlipButton, getString(R.string.tooltip_save_playslip), Gravity.TOP));

        // The event is logged each time the table is shown while exactly one play is filled, so
        // showing that table again with one play logs it again.
        if (presenter.getRoster().countFilledPlays() == 1) {
            // track when first playslip was successfully created
            trackPlaySlipCreated();
        }
    }

    /**
     * Shows the number grid and builds one NumberView per selectable value, with this fragment as
     * the selection listener. Values already on the ticket start selected, and under quick pick
     * every view is made non-clickable so taps cannot change the ticket.
     */
    private void showNumberSelection() {
        scrollViewNumbers.setVisibility(View.VISIBLE);
        containerDraws.setVisibility(View.GONE);
        containerBoost.setVisibility(View.GONE);
        containerWager.setVisibility(View.GONE);
        scrollViewDropdownsContainers.setVisibility(View.GONE);

        updateQuickPickSwitch();

        if (getResultCode() == 2) {
            // Count line for main numbers, built from the game's pick count and highest number.
            textViewNumberCount.setText(getString(R.string.create_playslip_number_count, TicketBarcodes.getCurrentGame().getNumberPickCount(), TicketBarcodes.getCurrentGame().getMaxNumber()));
            textViewSpecialNumber.setVisibility(View.GONE);

            // Bounds are inclusive, so a game whose highest number is 69 gets 69 views, numbered 1
            // to 69.
            for (int i = 1; i <= TicketBarcodes.getCurrentGame().getMaxNumber(); i++) {
                NumberView numberView = new NumberView(getHostActivity());
                numberView.setNumber(i);

                numberView.setNumberSelectionListener(this);

                if (TicketBarcodes.getCurrentTicket().getNumbers().contains(i)) {
                    numberView.setSelected(true);
                }

                if (TicketBarcodes.getCurrentTicket().isQuickPick()) {
                    numberView.setClickable(false);
                }

                containerNumbers.addView(numberView);
            }
        } else if (getResultCode() == 3) {
            // Montana Cash describes its special pick with the same count line as main numbers.
            // Other games show the select prefix and put the game's special-number label in a
            // separate text view.
            if (TicketBarcodes.getCurrentGame() == GameType.MONTANA_CASH) {
                textViewNumberCount.setText(getString(R.string.create_playslip_number_count, TicketBarcodes.getCurrentGame().getSpecialPickCount(), TicketBarcodes.getCurrentGame().getMaxSpecialNumber()));
                textViewSpecialNumber.setVisibility(View.GONE);
            } else {
                textViewNumberCount.setText(getString(R.string.create_playslip_select_prefix));

                String powerPrefix = getString(TicketBarcodes.getCurrentGame().getSpecialNumberLabelRes());

                // MegaMillions Mega Ball rotated text needs to be shortened
                String powerPrefixShort = powerPrefix.replaceAll("\\n", " ");

                // A label such as "A\nB" first becomes "A B". Only when that matches the rotated
                // Mega Millions text resource are all spaces removed, giving "AB".
                if (getString(R.string.games_megamillions_rotated_text_1).equals(powerPrefixShort)) {
                    powerPrefixShort = powerPrefixShort.replaceAll(" ", "");
                }

                textViewSpecialNumber.setText(powerPrefixShort);
            }

            // Fantasy racing starts its special values at 0 and every other game at 1. For racing
            // with a highest special value of 10, eleven views are built, 0 to 10.
            int start = 0;
            if (TicketBarcodes.getCurrentGame() != GameType.FANTASY_RACING) {
                start = 1;
            }

            for (int i = start; i <= TicketBarcodes.getCurrentGame().getMaxSpecialNumber(); i++) {
                NumberView numberView = new NumberView(getHostActivity());
                numberView.setNumber(i);

                numberView.setNumberSelectionListener(this);

                // Special selections come from the power-number list, not the main numbers, so the
                // two steps never share a selection.
                if (TicketBarcodes.getCurrentTicket().getPowerNumbers().contains(i)) {
                    numberView.setSelected(true);
                }

                if (TicketBarcodes.getCurrentTicket().isQuickPick()) {
                    numberView.setClickable(false);
                }

                containerNumbers.addView(numberView);
            }
        }

        // Racing hides the quick pick row, so no tooltip is anchored to the switch for it.
        if (TicketBarcodes.getCurrentGame() != GameType.FANTASY_RACING) {
            ((NavigationActivity) getHostActivity()).addTooltip(TooltipUtils.showTooltip("quickPick", getHostActivity(),
                    switchQuickPick, getString(R.string.tooltip_quickpick), Gravity.BOTTOM));
        }
    }

    /**
     * INVISIBLE is used instead of GONE, so the row keeps its space and the layout does not shift
     * between games.
     */
    private void updateQuickPickSwitch() {
        if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
            containerQuickPick.setVisibility(View.INVISIBLE);
        } else {
            containerQuickPick.setVisibility(View.VISIBLE);
            switchQuickPick.setCheckedImmediately(TicketBarcodes.getCurrentTicket().isQuickPick());
        }
    }

    /**
     * Shows the draw-count and boost sections and hides the number grid, wager and dropdowns.
     */
    private void showDrawSelection() {
        scrollViewNumbers.setVisibility(View.GONE);
        containerQuickPick.setVisibility(View.INVISIBLE);
        containerDraws.setVisibility(View.VISIBLE);
        containerBoost.setVisibility(View.VISIBLE);
        containerWager.setVisibility(View.GONE);
        scrollViewDropdownsContainers.setVisibility(View.GONE);

        PlayBoard roster = presenter.getRoster();

        textViewNumberCount.setText(getString(R.string.create_playslip_select_prefix));
        textViewSpecialNumber.setText(getString(R.string.create_playslip_draws));
        textViewSpecialNumber.setVisibility(View.VISIBLE);
        // The highest draw count is the last entry of the game's option values. The current count
        // is the entry at the roster's draw-count index, so index 0 shows the first option.
        textViewNumOfDraws.setText(getString(R.string.create_playslip_num_of_draws, TicketBarcodes.getCurrentGame().getOptionValues()[TicketBarcodes.getCurrentGame().getOptionValues().length - 1]));
        textViewDrawCount.setText(String.valueOf(TicketBarcodes.getCurrentGame().getOptionValues()[roster.getDrawCountIndex()]));

        // The boost section is hidden when the game has no boost name resource (0), except for
        // Montana Cash, which sets its own two texts below instead of the formatted boost name.
        if (TicketBarcodes.getCurrentGame().getBoostNameRes() == 0 && TicketBarcodes.getCurrentGame() != GameType.MONTANA_CASH) {
            containerBoost.setVisibility(View.GONE);
        } else {
            // The NoEvent setter restores the roster's boost state onto the switch.
            switchBoost.setCheckedImmediatelyNoEvent(roster.isBoosted());

            if (TicketBarcodes.getCurrentGame() == GameType.LOTTO_AMERICA) {
                textViewBoost1.setText(getString(R.string.create_playslip_boost_1_lotto_america));
            } else if (TicketBarcodes.getCurrentGame() == GameType.POWERBALL) {
                textViewBoost1.setText(getString(R.string.create_playslip_boost_1_powerball));
            } else if (TicketBarcodes.getCurrentGame() == GameType.MONTANA_CASH) {
                textViewBoost1.setText(getString(R.string.create_playslip_boost_1_montana_cash));
                textViewBoost2.setText(getString(R.string.create_playslip_boost_2_montana_cash));
            } else {
                textViewBoost1.setText(getString(R.string.create_playslip_boost_1, getString(TicketBarcodes.getCurrentGame().getBoostNameRes())));
            }
        }

        ((NavigationActivity) getHostActivity()).addTooltip(TooltipUtils.showTooltip("drawCount", getHostActivity(),
                textViewDrawCount, getString(R.string.tooltip_draw_count), Gravity.TOP));
    }

    /**
     * Shows only the wager section. The roster's draw-count index doubles as the index into the
     * game's option values, which this step shows as a currency amount.
     */
    private void showWagerSelection() {
        scrollViewNumbers.setVisibility(View.GONE);
        containerQuickPick.setVisibility(View.INVISIBLE);
        containerDraws.setVisibility(View.GONE);
        containerBoost.setVisibility(View.GONE);
        containerWager.setVisibility(View.VISIBLE);
        scrollViewDropdownsContainers.setVisibility(View.GONE);

        PlayBoard roster = presenter.getRoster();

        textViewNumberCount.setVisibility(View.INVISIBLE);
        textViewSpecialNumber.setVisibility(View.INVISIBLE);

        // The header combines the select prefix in the light font with the upper-cased wager
        // label. A second line gives the range from formatCurrency(500L) to
        // formatCurrency(10000L).
        StyledText text = new StyledText().appendWithSpans(getString(R.string.create_playslip_select_prefix),
                new CalligraphyTypefaceSpan(Typeface.createFromAsset(getAppContext().getAssets(), getString(R.string.font_path_light))))
                .append(" ").append(getString(R.string.create_playslip_wager_amount).toUpperCase())
                .append("\n")
                .append("(")
                .append(NumberUtils.formatCurrency(500L))
                .append(" - ")
                .append(NumberUtils.formatCurrency(10000L))
                .append(")");

        textViewSelectWager.setText(text);
        textViewWagerAmount.setText(NumberUtils.formatCurrency(TicketBarcodes.getCurrentGame().getOptionValues()[roster.getDrawCountIndex()]));
    }

    /**
     * Shows the fantasy dropdowns, with the chosen wager from the draw-count index as the header.
     * The table is populated from the game and its config, and selections already stored on the
     * ticket are restored.
     */
    private void showDropdowns() {
        scrollViewNumbers.setVisibility(View.GONE);
        containerQuickPick.setVisibility(View.INVISIBLE);
        containerDraws.setVisibility(View.GONE);
        containerBoost.setVisibility(View.GONE);
        containerWager.setVisibility(View.GONE);
        scrollViewDropdownsContainers.setVisibility(View.VISIBLE);

        PlayBoard roster = presenter.getRoster();

        textViewNumberCount.setText(getString(R.string.create_playslip_wager_amount));
        textViewSpecialNumber.setText(NumberUtils.formatCurrency(TicketBarcodes.getCurrentGame().getOptionValues()[roster.getDrawCountIndex()]));

        dropdownTable.populate(TicketBarcodes.getCurrentGame(), TicketBarcodes.getGameConfig());
        dropdownTable.setItemSelectListener(this);

        // When the stored list is not empty, it is indexed by dropdown position, so it needs at
        // least as many entries as the table's first-row dropdowns.
        if (!TicketBarcodes.getCurrentTicket().getDropdownContents1().isEmpty()) {
            for (int i = 0; i < dropdownTable.getDropdowns1().size(); i++) {
                Dropdown dropdown = dropdownTable.getDropdowns1().get(i);
                dropdown.selectItem(TicketBarcodes.getCurrentTicket().getDropdownContents1().get(i));
            }
        }

        if (!TicketBarcodes.getCurrentTicket().getDropdownContents2().isEmpty()) {
            for (int i = 0; i < dropdownTable.getDropdowns2().size(); i++) {
                Dropdown dropdown = dropdownTable.getDropdowns2().get(i);
                // The second row's items exist only once its first row reports a choice, so its
                // selection is kept pending until then.
                dropdown.setPendingSelection(TicketBarcodes.getCurrentTicket().getDropdownContents2().get(i));
            }
        }

        // Registered last, so arrow updates start only after the table and its restored selections
        // are in place.
        scrollViewDropdowns.setScrollViewListener(this);
    }

    /**
     * Handles a request to select or deselect one number. A selection is checked against the
     * step's pick count first. At the limit a dialog explains it and the method returns before
     * setSelected, so the view keeps its old state. On a code other than 2 or 3, both limit and
     * count stay 0, so every selection is refused this way.
     */
    @Override
    public void onNumberSelected(NumberView numberView, boolean selected) {
        if (selected) {
            int limit = 0;
            int num = 0;
            if (getResultCode() == 2) {
                limit = TicketBarcodes.getCurrentGame().getNumberPickCount();
                num = TicketBarcodes.getCurrentTicket().getNumbers().size();
            } else if (getResultCode() == 3) {
                limit = TicketBarcodes.getCurrentGame().getSpecialPickCount();
                num = TicketBarcodes.getCurrentTicket().getPowerNumbers().size();
            }

            // With a pick count of 5 and five numbers held, a sixth tap lands here. The plural
            // suffix is "s" only when the limit is above 1.
            if (num >= limit) {
                DialogHelper.showDialogType2(getHostActivity(), new StyledText(getString(R.string.create_playslip_dialog_message_above_limit, limit, limit > 1 ? "s" : "")),
                        null, getString(R.string.dialog_got_it), null, null, null);
                return;
            } else {
                if (getResultCode() == 2) {
                    TicketBarcodes.getCurrentTicket().addNumber(numberView.getNumber());
                    // Next turns active exactly when the count reaches the limit, such as the
                    // fifth of five numbers.
                    if (TicketBarcodes.getCurrentTicket().getNumbers().size() == limit) {
                        setNextButtonDimmed(false);
                    }
                } else if (getResultCode() == 3) {
                    TicketBarcodes.getCurrentTicket().addPowerNumber(numberView.getNumber());
                    if (TicketBarcodes.getCurrentTicket().getPowerNumbers().size() == limit) {
                        setNextButtonDimmed(false);
                    }
                }
            }
        } else {
            // Deselecting removes the number from the ticket and dims next as soon as the count
            // drops below the game's pick count.
            if (getResultCode() == 2) {
                TicketBarcodes.getCurrentTicket().removeNumber(numberView.getNumber());
                if (TicketBarcodes.getCurrentTicket().getNumbers().size() < TicketBarcodes.getCurrentGame().getNumberPickCount()) {
                    setNextButtonDimmed(true);
                }
            } else if (getResultCode() == 3) {
                TicketBarcodes.getCurrentTicket().removePowerNumber(numberView.getNumber());
                if (TicketBarcodes.getCurrentTicket().getPowerNumbers().size() < TicketBarcodes.getCurrentGame().getSpecialPickCount()) {
                    setNextButtonDimmed(true);
                }
            }
        }

        // The view shows the new state only after the ticket has been updated or the request
        // accepted.
        numberView.setSelected(selected);
    }

    /**
     * Opens another step by navigating to this same fragment with "pageId", which
     * applyPageFromIntent reads back. The force-add flag is always set, and forcePopBackStack is
     * passed on for the navigation to apply.
     */
    public void openPage(int page, boolean forcePopBackStack) {
        Bundle data = new Bundle();
        data.putBoolean("fragmentForceAdd", true);
        data.putBoolean("fragmentForcePop", forcePopBackStack);
        data.putInt("pageId", page);
        Navigator.navigate(getHostActivity(), NavigationActivity.class, false, getString(R.string.fragment_create_playslip), data);
    }

    /**
     * True for every step except the two game lists, codes 0 and 1.
     */
    public boolean isInPlayslipCreation() {
        return getResultCode() == 2 || getResultCode() == 3 || getResultCode() == 5
                || getResultCode() == 4 || getResultCode() == 6 || getResultCode() == 7;
    }

    /**
     * True for codes 2, 5 and 6 only.
     */
    public boolean isOnNumberStep() {
        return getResultCode() == 2 || getResultCode() == 5 || getResultCode() == 6;
    }

    /**
     * True on code 6 or whenever the fantasy table view is visible, whatever the code.
     */
    public boolean isFantasyTableShown() {
        return getResultCode() == 6 || playSlipTableFantasy.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onItemSelected(int row, int dropdown, String text) {
        // row 0 is the first dropdown row and 1 the second; any other value stores nothing.
        if (row == 0) {
            TicketBarcodes.getCurrentTicket().setDropdownContent1(dropdown, text);
        } else if (row == 1) {
            TicketBarcodes.getCurrentTicket().setDropdownContent2(dropdown, text);
        }

        // In fantasy racing, first-row dropdowns 1, 2 and 3 must hold different drivers. A choice
        // that matches one of the other two resets the changed dropdown with selectFirst and shows
        // a dialog. The hint text is skipped so that resets are not flagged, and the ticket
        // content was already written above before this check.
        if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING && !text.equals(getString(R.string.games_fantasyracing_dropdown_hint_driver))) {
            // check if a driver was already selected
            if (dropdown == 1 && (dropdownTable.getDropdowns1().get(2).getCurrentSelection().equals(text) || dropdownTable.getDropdowns1().get(3).getCurrentSelection().equals(text))) {
                dropdownTable.getDropdowns1().get(1).selectFirst();
                DialogHelper.showDialogType2(getHostActivity(), new StyledText(
                        getString(R.string.create_playslip_dialog_driver_already_selected)), null, getString(R.string.dialog_got_it), null, null, null);
            } else if (dropdown == 2 && (dropdownTable.getDropdowns1().get(1).getCurrentSelection().equals(text) || dropdownTable.getDropdowns1().get(3).getCurrentSelection().equals(text))) {
                dropdownTable.getDropdowns1().get(2).selectFirst();
                DialogHelper.showDialogType2(getHostActivity(), new StyledText(
                        getString(R.string.create_playslip_dialog_driver_already_selected)), null, getString(R.string.dialog_got_it), null, null, null);
            } else if (dropdown == 3 && (dropdownTable.getDropdowns1().get(1).getCurrentSelection().equals(text) || dropdownTable.getDropdowns1().get(2).getCurrentSelection().equals(text))) {
                dropdownTable.getDropdowns1().get(3).selectFirst();
                DialogHelper.showDialogType2(getHostActivity(), new StyledText(
                        getString(R.string.create_playslip_dialog_driver_already_selected)), null, getString(R.string.dialog_got_it), null, null, null);
            }
        }

        // The look of next is recomputed after every choice from the whole ticket, so any
        // incomplete row dims it again.
        if (!TicketBarcodes.isSelectionComplete(getHostActivity(), TicketBarcodes.getCurrentTicket())) {
            setNextButtonDimmed(true);
        } else {
            setNextButtonDimmed(false);
        }
    }

    /**
     * Posting defers the smooth scroll until the queued view work ahead of it has run, so the
     * target offset is applied after pending layout.
     */
    @Override
    public void onScrollTo(final int scrollTo) {
        scrollViewDropdowns.post(new Runnable() {
            @Override
            public void run() {
                scrollViewDropdowns.smoothScrollTo(0, scrollTo);
            }
        });
    }

    /**
     * Callback from the playslip table. A null playSlip means an empty slot was tapped: a new
     * ticket gets the 1-based index, so slot 2 becomes PlaySlip(3), and the number step opens.
     * Otherwise the user confirms an edit or a delete first.
     */
    @Override
    public void onTicketUpdated(final int index, final PlaySlip playSlip, final boolean edit) {
        if (playSlip == null) {
            TicketBarcodes.setCurrentTicket(new PlaySlip(index + 1));

            openPage(2, true);
        } else {
            String message = edit ? getString(R.string.create_playslip_dialog_message_edit) :
                    getString(R.string.create_playslip_dialog_message_delete);
            DialogHelper.showDialogType2(getHostActivity(), new StyledText(message),
                    getString(R.string.create_playslip_dialog_yes),
                    getString(R.string.create_playslip_dialog_no),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A delete removes the play at its 0-based slot in the presenter's
                            // roster.
                            if (!edit) {
                                presenter.removePlay(index);

                                // With no play left, the message is shown and the fragment is
                                // popped only when the message is dismissed. Otherwise the regular
                                // table is rebuilt from the updated roster.
                                if (presenter.getRoster().countFilledPlays() == 0) {
                                    // no playslip left: leave this screen once the message is dismissed
                                    showMessage(getString(R.string.create_playslip_no_playslip_left),
                                            new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    ((NavigationActivity) getHostActivity()).popFragment();
                                                }
                                            });
                                } else {
                                    playSlipTable.populate(presenter.getRoster(), TicketBarcodes.getCurrentGame(), CreatePlayslipFragment.this);
                                }
                            } else {
                                // The edited ticket gets its 1-based index again so that
                                // addPlayToRoster later writes back into the same slot. Fantasy games
                                // restart at the wager page, others at the number page.
                                TicketBarcodes.setCurrentTicket(playSlip);
                                // The stored play becomes the shared current ticket again, so
                                // later edits to it act on this same object.
                                TicketBarcodes.getCurrentTicket().setIndex(index + 1);

                                if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL ||
                                        TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                                    openPage(6, true);
                                } else {
                                    openPage(2, true);
                                }
                            }
                        }
                    }, null, null);
        }
    }

    /**
     * Each game button first clears the presenter's plays and starts a fresh ticket at index 1,
     * then sets the game and opens its first step. Sports Action opens the game list of code 1
     * without setting a game. Montana Millionaire goes straight to the barcode screen, and fantasy
     * games open the wager step.
     */
    @OnClick({R.id.button_powerball, R.id.button_megamillions, R.id.button_lottoamerica, R.id.button_montanamillionaire,
            R.id.button_luckyforlife, R.id.button_sportsaction, R.id.button_montanacash, R.id.button_bigskybonus,
            R.id.button_fantasyfootball, R.id.button_fantasyracing})
    void onGameButtonClick(View button) {
        presenter.resetPlaySlips();
        TicketBarcodes.setCurrentTicket(new PlaySlip(1));

        if (button.getId() == R.id.button_powerball) {
            TicketBarcodes.setCurrentGame(GameType.POWERBALL);

            openPage(2, false);
        } else if (button.getId() == R.id.button_montanacash) {
            TicketBarcodes.setCurrentGame(GameType.MONTANA_CASH);

            openPage(2, false);
        } else if (button.getId() == R.id.button_lottoamerica) {
            TicketBarcodes.setCurrentGame(GameType.LOTTO_AMERICA);

            openPage(2, false);
        } else if (button.getId() == R.id.button_megamillions) {
            TicketBarcodes.setCurrentGame(GameType.MEGA_MILLIONS);

            openPage(2, false);
        } else if (button.getId() == R.id.button_luckyforlife) {
            TicketBarcodes.setCurrentGame(GameType.LUCKY_FOR_LIFE);

            openPage(2, false);
        } else if (button.getId() == R.id.button_bigskybonus) {
            TicketBarcodes.setCurrentGame(GameType.BIG_SKY_BONUS);

            openPage(2, false);
        } else if (button.getId() == R.id.button_sportsaction) {
            openPage(1, false);
        } else if (button.getId() == R.id.button_montanamillionaire) {
            TicketBarcodes.setCurrentGame(GameType.MONTANA_MILLIONAIRE);

            openBarcode();
        } else if (button.getId() == R.id.button_fantasyfootball) {
            TicketBarcodes.setCurrentGame(GameType.FANTASY_FOOTBALL);

            openPage(6, false);
        } else if (button.getId() == R.id.button_fantasyracing) {
            TicketBarcodes.setCurrentGame(GameType.FANTASY_RACING);

            openPage(6, false);
        }
    }

    @OnClick(R.id.button_saved_playslips)
    void onSavedPlayslipsButtonClick() {
        Navigator.navigate(getHostActivity(), NavigationActivity.class, false, getString(R.string.fragment_playslips), null);
    }

    @OnCheckedChanged(R.id.switch_quick_pick)
    void onQuickPickChanged(boolean checked) {
        // Counting from 1 and reading child i - 1 visits every child once. Under quick pick no
        // number can be tapped.
        for (int i = 1; i <= containerNumbers.getChildCount(); i++) {
            NumberView numberView = (NumberView) containerNumbers.getChildAt(i - 1);
            numberView.setClickable(!checked);
        }

        // When quick pick is turned off, next is dimmed again unless the ticket already holds the
        // full count for the current step.
        if (!checked) {
            if (getResultCode() == 2) {
                if (TicketBarcodes.getCurrentTicket().getNumbers().size() < TicketBarcodes.getCurrentGame().getNumberPickCount()) {
                    setNextButtonDimmed(true);
                } else {
                    setNextButtonDimmed(false);
                }
            }
            if (getResultCode() == 3) {
                if (TicketBarcodes.getCurrentTicket().getPowerNumbers().size() < TicketBarcodes.getCurrentGame().getSpecialPickCount()) {
                    setNextButtonDimmed(true);
                } else {
                    setNextButtonDimmed(false);
                }
            }
        } else {
            // quick pick on - next button loses its dimmed look
            setNextButtonDimmed(false);
        }

        // The flag is stored after the button update, and it later makes onNextButtonClick skip
        // the count check.
        TicketBarcodes.getCurrentTicket().setQuickPick(checked);
    }

    @OnCheckedChanged(R.id.switch_boost)
    void onBoostChanged(boolean on) {
        // The presenter holds the boost state on the roster, which showDrawSelection reads when
        // this step is shown again.
        presenter.setBoost(on);
    }

    @OnClick(R.id.button_how_to_play)
    void onHowToPlayButtonClick() {
        // The presenter turns the game's how-to-play key into a link, which is passed to the web
        // view screen as "webUrl".
        String url = presenter.getGameLink(TicketBarcodes.getCurrentGame().getHowToPlayKey());

        // open webview
        Bundle data = new Bundle();
        data.putString("webUrl", url);

        Navigator.navigate(getHostActivity(), NavigationActivity.class, false, getString(R.string.fragment_webview), data);
    }

    @OnClick({R.id.button_decrease_draw_count, R.id.button_decrease_wager})
    void onDecreaseDrawCountOrWagerAmountButtonClick() {
        // The draw-count index must stay within 0 to getOptionValues().length - 1, and this guard
        // keeps the lower bound. The label reads the index back after setDrawCountIndex, so it shows
        // the presenter's updated value. Fantasy games use this index as the wager amount, shown
        // as currency; other games show it as a draw count.
        if (presenter.getRoster().getDrawCountIndex() > 0) {
            presenter.setDrawCountIndex(false);

            if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL || TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                textViewWagerAmount.setText(NumberUtils.formatCurrency(TicketBarcodes.getCurrentGame().getOptionValues()[presenter.getRoster().getDrawCountIndex()]));
            } else {
                textViewDrawCount.setText(String.valueOf(TicketBarcodes.getCurrentGame().getOptionValues()[presenter.getRoster().getDrawCountIndex()]));
            }
        }
    }

    @OnClick({R.id.button_increase_draw_count, R.id.button_increase_wager})
    void onIncreaseDrawCountOrWagerAmountButtonClick() {
        // The upper bound keeps the index at most length - 1. With ten option values, a tap at
        // index 9 does nothing, and otherwise the label is refreshed from the presenter's updated
        // index.
        if (presenter.getRoster().getDrawCountIndex() < TicketBarcodes.getCurrentGame().getOptionValues().length - 1) {
            presenter.setDrawCountIndex(true);

            if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL || TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                textViewWagerAmount.setText(NumberUtils.formatCurrency(TicketBarcodes.getCurrentGame().getOptionValues()[presenter.getRoster().getDrawCountIndex()]));
            } else {
                textViewDrawCount.setText(String.valueOf(TicketBarcodes.getCurrentGame().getOptionValues()[presenter.getRoster().getDrawCountIndex()]));
            }
        }
    }

    @OnClick(R.id.button_next)
    void onNextButtonClick() {
        // Repeat taps within 1000 ms of the last accepted tap are dropped, so a double tap cannot
        // add the same play twice or open a step twice. elapsedRealtime is used because it keeps
        // counting through wall-clock changes. Each branch below re-checks its own step, because
        // setNextButtonDimmed only recolors the button and never stops it from being clicked.
        if (SystemClock.elapsedRealtime() - lastNextClickTime < 1000L) {
            return;
        }
        lastNextClickTime = SystemClock.elapsedRealtime();

        // On the wager step, next only starts loading the roster. onRosterLoaded moves on to the
        // dropdowns once it reports back.
        if (getResultCode() == 6) {
            // next button click on wager page
            presenter.loadRoster(TicketBarcodes.getCurrentGame());
        } else if (getResultCode() == 7) {
            // next button click on dropdowns page for fantasy games
            if (TicketBarcodes.isSelectionComplete(getHostActivity(), TicketBarcodes.getCurrentTicket())) {
                // Racing continues from the dropdowns to code 3 for its caution picks. Football
                // stores the play and shows the table straight away.
                if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                    openPage(3, false);
                } else {
                    presenter.addPlayToRoster(TicketBarcodes.getCurrentTicket());

                    openPage(5, true);
                }
            } else {
                // show messages when selection is incomplete
                if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_FOOTBALL) {
                    DialogHelper.showDialogType2(getHostActivity(), new StyledText(getString(R.string.create_playslip_dialog_select_all_positions)),
                            null, getString(R.string.dialog_got_it), null, null, null);
                } else if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                    DialogHelper.showDialogType2(getHostActivity(), new StyledText(getString(R.string.create_playslip_dialog_select_all_drivers)),
                            null, getString(R.string.dialog_got_it), null, null, null);
                }
            }
        } else if (getResultCode() == 2 || getResultCode() == 3) {
            // next button click on number page
            int limit = 0;
            int num = 0;
            if (getResultCode() == 2) {
                limit = TicketBarcodes.getCurrentGame().getNumberPickCount();
                num = TicketBarcodes.getCurrentTicket().getNumbers().size();
            } else if (getResultCode() == 3) {
                limit = TicketBarcodes.getCurrentGame().getSpecialPickCount();
                num = TicketBarcodes.getCurrentTicket().getPowerNumbers().size();
            }

            // A quick-pick ticket passes even below the count. Otherwise, for example, three of
            // five numbers shows the below-limit dialog, and racing uses its own cautions message.
            if (num < limit && !TicketBarcodes.getCurrentTicket().isQuickPick()) {
                if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                    DialogHelper.showDialogType2(getHostActivity(), new StyledText(getString(R.string.create_playslip_dialog_select_all_cautions)),
                            null, getString(R.string.dialog_got_it), null, null, null);
                } else {
                    DialogHelper.showDialogType2(getHostActivity(), new StyledText(getString(R.string.create_playslip_dialog_message_below_limit, limit, limit > 1 ? "s" : "")),
                            null, getString(R.string.dialog_got_it), null, null, null);
                }
            } else {
                // For racing, code 3 is the last pick step, so the play is stored and the table
                // opens.
                if (TicketBarcodes.getCurrentGame() == GameType.FANTASY_RACING) {
                    // fantasy racing: cautions are the last step, show playslip table
                    presenter.addPlayToRoster(TicketBarcodes.getCurrentTicket());

                    openPage(5, true);
                } else {
                    // After the main numbers, a game with special numbers goes to code 3 unless
                    // quick pick is on. Everything else, including a finished code 3, goes to the
                    // draws step.
                    if (getResultCode() == 2 && TicketBarcodes.getCurrentGame().getMaxSpecialNumber() > 0 && !TicketBarcodes.getCurrentTicket().isQuickPick()) {
                        openPage(3, false);
                    } else {
                        // if there are no powerballs or button click was on powerballs
                        openPage(4, false);
                    }
                }
            }
        } else if (getResultCode() == 4) {
            // This step always ends with next active, whichever branch follows.
            setNextButtonDimmed(false);

            // next button click on boost and draws page (show playslip table)
            // while the playslip has room, show the total and ask whether to add another play
            if (presenter.getRoster().countFilledPlays() + (presenter.getRoster().isSlotEmpty(TicketBarcodes.getCurrentTicket().getIndex() - 1) ? 1 : 0) < 5) {
                long total;
                if (presenter.getRoster().isSlotEmpty(TicketBarcodes.getCurrentTicket().getIndex() - 1)) {
                    // current play is not stored yet, include it in the total
                    total = TicketBarcodes.computePrizeAmount(TicketBarcodes.getCurrentGame(), presenter.getRoster(), TicketBarcodes.getCurrentTicket());
                } else {
                    // When the current slot is already filled, the roster alone gives the total,
                    // so the edited play is not counted twice.
                    total = TicketBarcodes.computePrizeAmount(TicketBarcodes.getCurrentGame(), presenter.getRoster(), null);
                }

                // The dialog has the bold total, a half-size blank line, then the medium-italic
                // question. Yes and No both store the current play first.
                DialogHelper.showDialogType2NoDefaultFont(getHostActivity(),
                        new StyledText(
                                getString(R.string.create_playslip_total,
                                        NumberUtils.formatCurrency(total)),
                                new CalligraphyTypefaceSpan(Typeface.createFromAsset(getAppContext().getAssets(), getAppContext().getString(R.string.font_path_bold)))
                        )
                                .appendWithSpans("\n\n",
                                        new RelativeSizeSpan(0.5f)
                                )
                                .appendWithSpans(
                                        getString(R.string.create_playslip_dialog_message_add_another),
                                        new CalligraphyTypefaceSpan(Typeface.createFromAsset(getAppContext().getAssets(), getAppContext().getString(R.string.font_path_medium_italic)))
                                ), getString(R.string.create_playslip_dialog_yes), getString(R.string.create_playslip_dialog_no),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.addPlayToRoster(TicketBarcodes.getCurrentTicket());

                                // The new ticket's index comes from findEmptySlot() after
                                // addPlayToRoster has stored the current play, so it points at the
                                // next free slot, not the one just filled.
                                TicketBarcodes.setCurrentTicket(new PlaySlip(presenter.getRoster().findEmptySlot() + 1));

                                openPage(2, true);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.addPlayToRoster(TicketBarcodes.getCurrentTicket());

                                openPage(5, true);
                            }
                        }, null);
            } else {
                // The roster reached five with this play, so it is stored and the table opens
                // without asking.
                presenter.addPlayToRoster(TicketBarcodes.getCurrentTicket());

                openPage(5, true);
            }
        }
    }

    @OnClick(R.id.button_show_barcode)
    void onShowBarcodeButtonClick() {
        // open barcode screen
        openBarcode();
    }

    private void openBarcode() {
        trackShowBarcode();

        Navigator.navigate(getHostActivity(), NavigationActivity.class, false, getString(R.string.fragment_barcode), null);
    }

    @OnClick(R.id.button_save_playslip)
    void onSavePlaySlipButtonClick() {
        // Taps within 1000 ms of the last accepted save are dropped, so one playslip cannot be
        // sent twice.
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000L) {
            return;
        }
        lastSaveClickTime = SystemClock.elapsedRealtime();

        PlayBoard roster = presenter.getRoster();
        // The barcode is built from the current game and every play in the roster, and it is what
        // gets saved or edited.
        String barcode = TicketBarcodes.buildBarcode(TicketBarcodes.getCurrentGame(), roster);

        // A service id above 0 edits that playslip; any other value saves a new one.
        if (roster.getServiceId() > 0) {
            presenter.editPlayslip(barcode, roster.getServiceId());
        } else {
            presenter.savePlayslip(barcode);
        }
    }

    @OnClick(R.id.playslip_arrow_down)
    void onPlayslipArrowDownClick() {
        scrollViewDropdowns.post(new Runnable() {
            @Override
            public void run() {
                scrollViewDropdowns.fullScroll(View.FOCUS_DOWN);
            }
        });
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
    public void onRosterLoaded(PlayerLists roster) {
        // Only the wager step reacts, and it moves on to the dropdowns once the roster has
        // arrived.
        if (getResultCode() == 6) {
            // for wager screen, open dropdowns screen
            openPage(7, false);
        }
    }

    @Override
    public void onError(String message) {
        showMessage(message, (DialogInterface.OnDismissListener) null);
    }

    @Override
    public void onSaveResult(PlayslipResponse playslipResponse) {
        // A response without a playslips list counts as a failed save and goes through the
        // non-sign-in error path.
        if (playslipResponse.playslips == null) {
            // for unsuccessful save
            showErrorMessage(getString(R.string.create_playslip_save_failed_dialog_message), false);
        } else {
            // A success dialog appears only when the save happened on the table step.
            if (getResultCode() == 5) {
                // saved from the playslip table screen
                showSavedDialog();
            }
        }
    }

    @Override
    public void showErrorMessage(String errorMessage, boolean unauthorized) {
        // Unauthorized saves offer sign-in and pass "returnFragment" with this screen's name, so
        // the players club screen can come back here.
        if (unauthorized) {
            // error dialog when user is not authorized to save
            DialogHelper.showDialogType2(getHostActivity(),
                    new StyledText(getString(R.string.create_playslip_dialog_message_save_failed_not_signed_in)),
                    getString(R.string.create_playslip_dialog_sign_in), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle inputs = new Bundle();
                            inputs.putString("returnFragment", getString(R.string.fragment_create_playslip));
                            Navigator.navigate(getHostActivity(), NavigationActivity.class, false, getString(R.string.fragment_players_club), inputs);
                        }
                    }, null, null);
        } else {
            // otherwise show the given message
            showMessage(errorMessage, (DialogInterface.OnDismissListener) null);
        }
    }

    /**
     * Confirms a save. Its button opens the saved playslips screen with "fragmentForcePopLast"
     * set.
     */
    private void showSavedDialog() {
        DialogHelper.showDialogType2(getHostActivity(),
                new StyledText(getString(R.string.create_playslip_saved_dialog_message)),
                getString(R.string.create_playslip_saved_dialog_yes), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle inputs = new Bundle();
                        inputs.putBoolean("fragmentForcePopLast", true);
                        Navigator.navigate(getHostActivity(), NavigationActivity.class, false, getString(R.string.fragment_playslips), inputs);
                    }
                }, null, null);
    }

    private void trackShowBarcode() {
        logAnalyticsEvent("show_barcode", createAnalyticsBundle());
    }

    private void trackPlaySlipCreated() {
        logAnalyticsEvent("created_playslip", createAnalyticsBundle());
    }

    @Override
    public void trackSavePlaySlip(String playersClubUsername) {
        Bundle params = createAnalyticsBundle();
        params.putString("username", playersClubUsername);

        logAnalyticsEvent("save_playslip", params);
    }

    /**
     * Every analytics event carries the current game's enum name as "game_name". Because name() is
     * called on the current game, the game must be set before any tracking call.
     */
    private Bundle createAnalyticsBundle() {
        Bundle params = new Bundle();
        params.putString("game_name", TicketBarcodes.getCurrentGame().name());

        return params;
    }

    /**
     * Changes only the background and text colors. The button stays clickable, so each next branch
     * checks its own step.
     */
    private void setNextButtonDimmed(boolean dimmed) {
        if (dimmed) {
            nextButton.setBackgroundColor(getAppContext().getColor(R.color.colorGrayDark));
            nextButton.setTextColor(getAppContext().getColor(R.color.colorDisabledNextButtonText));
        } else {
            nextButton.setBackgroundColor(getAppContext().getColor(R.color.colorGrayLight));
            nextButton.setTextColor(getAppContext().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY) {
        // Measures the gap between the bottom of the last child and the bottom of the visible
        // area. With a child bottom of 2000, height 800 and scrollY 1195, the gap is 5 pixels, so
        // the arrow hides, and at 11 or more it shows.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        if (diff <= 10) {
            playslipArrowDown.setVisibility(View.GONE);
        } else {
            playslipArrowDown.setVisibility(View.VISIBLE);
        }
    }
}
