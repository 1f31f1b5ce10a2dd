/*
 * Binds a CreatePlayslipFragment's layout views to its fields and wires its event handlers when
 * constructed, then undoes all of it in unbind. The constructor looks up each view by resource ID
 * inside the given root view and stores typed views in the target's fields. It forwards switch
 * toggles and debounced clicks to methods on the target. Views that only carry a listener are kept
 * in this object's own fields so unbind can detach them later. unbind nulls the target's fields
 * and these references, and a second call throws IllegalStateException.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.DropdownTable;
import com.accenture.montana.view.custom.FantasyPlaySlipTable;
import com.accenture.montana.view.custom.PlaySlipTable;
import com.accenture.montana.view.custom.ScrollViewExt;
import com.google.android.flexbox.FlexboxLayout;
import com.intralot.montana.app.android.R;
import com.kyleduo.switchbutton.SwitchButton;

import mehdi.sakout.fancybuttons.FancyButton;

public class CreatePlayslipFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose methods receive events; it is non-null from
   * construction until unbind, and null afterwards marks the bindings as cleared.
   */
  private CreatePlayslipFragment target;

  /**
   * Each of these View fields holds a view that got a listener in the constructor. They are kept
   * only so unbind can set that listener back to null, and they are not read anywhere else.
   */
  private View viewSwitchQuickPick;

  private View viewSwitchBoost;

  private View viewPlayslipArrowDown;

  private View viewButtonSavePlayslip;

  private View viewButtonNext;

  private View viewButtonPowerball;

  private View viewButtonMontanaCash;

  private View viewButtonLottoAmerica;

  private View viewButtonMegaMillions;

  private View viewButtonLuckyForLife;

  private View viewButtonBigSkyBonus;

  private View viewButtonSportsAction;

  private View viewButtonMontanaMillionaire;

  private View viewButtonFantasyFootball;

  private View viewButtonFantasyRacing;

  private View viewButtonSavedPlayslips;

  private View viewButtonHowToPlay;

  private View viewButtonDecreaseDrawCount;

  private View viewButtonDecreaseWager;

  private View viewButtonIncreaseDrawCount;

  private View viewButtonIncreaseWager;

  private View viewButtonShowBarcode;

  /**
   * source is the root view that every ID is searched in. Utils.findRequiredView throws when an ID
   * is absent from source, and the quoted description string goes into that exception's message,
   * so a layout missing any of these IDs fails here rather than later.
   */
  public CreatePlayslipFragment_ViewBinding(final CreatePlayslipFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, or a listener
    // alone; its value is copied into a private field before it is reassigned.
    View view;
    // The three pages are bound as plain View, so no type check is made on them.
    target.page1 = Utils.findRequiredView(source, R.id.page1, "field 'page1'");
    target.page2 = Utils.findRequiredView(source, R.id.page2, "field 'page2'");
    target.page3 = Utils.findRequiredView(source, R.id.page3, "field 'page3'");
    // findRequiredViewAsType also checks the view's class and fails if the layout declares a
    // different widget type under this ID.
    target.containerAllGames = Utils.findRequiredViewAsType(source, R.id.container_all_games, "field 'containerAllGames'", LinearLayout.class);
    target.containerFantasyGames = Utils.findRequiredViewAsType(source, R.id.container_fantasy_games, "field 'containerFantasyGames'", LinearLayout.class);
    target.scrollViewNumbers = Utils.findRequiredViewAsType(source, R.id.scrollview_numbers, "field 'scrollViewNumbers'", ScrollView.class);
    target.containerNumbers = Utils.findRequiredViewAsType(source, R.id.container_numbers, "field 'containerNumbers'", FlexboxLayout.class);
    target.textViewPlayCount = Utils.findRequiredViewAsType(source, R.id.textview_play_count, "field 'textViewPlayCount'", TextView.class);
    target.textViewNumOfDraws = Utils.findRequiredViewAsType(source, R.id.textview_num_of_draws, "field 'textViewNumOfDraws'", TextView.class);
    target.textViewDrawCount = Utils.findRequiredViewAsType(source, R.id.textview_draw_count, "field 'textViewDrawCount'", TextView.class);
    target.containerQuickPick = Utils.findRequiredViewAsType(source, R.id.container_quick_pick, "field 'containerQuickPick'", LinearLayout.class);
    // The description names both the field and the handler method, so a lookup failure reports
    // every use of this ID.
    view = Utils.findRequiredView(source, R.id.switch_quick_pick, "field 'switchQuickPick' and method 'onQuickPickChanged'");
    // castView performs the SwitchButton type check on the view already found, instead of doing a
    // second lookup.
    target.switchQuickPick = Utils.castView(view, R.id.switch_quick_pick, "field 'switchQuickPick'", SwitchButton.class);
    // Kept so unbind can remove the checked-change listener attached just below.
    viewSwitchQuickPick = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // CompoundButton calls this whenever the checked state changes, including changes made in
      // code through setChecked. Only the new state p1 is forwarded, and the button argument is
      // dropped.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onQuickPickChanged(p1);
      }
    });
    target.containerDraws = Utils.findRequiredViewAsType(source, R.id.container_draws, "field 'containerDraws'", RelativeLayout.class);
    target.textViewNumberCount = Utils.findRequiredViewAsType(source, R.id.textview_number_count, "field 'textViewNumberCount'", TextView.class);
    target.textViewSpecialNumber = Utils.findRequiredViewAsType(source, R.id.textview_special_number, "field 'textViewSpecialNumber'", TextView.class);
    target.containerBoost = Utils.findRequiredViewAsType(source, R.id.container_boost, "field 'containerBoost'", LinearLayout.class);
    target.textViewBoost1 = Utils.findRequiredViewAsType(source, R.id.textview_boost_1, "field 'textViewBoost1'", TextView.class);
    target.textViewBoost2 = Utils.findRequiredViewAsType(source, R.id.textview_boost_2, "field 'textViewBoost2'", TextView.class);
    // Same pattern as the quick-pick switch: the field, the stored reference and a checked
    // listener that passes only the new state to onBoostChanged.
    view = Utils.findRequiredView(source, R.id.switch_boost, "field 'switchBoost' and method 'onBoostChanged'");
    target.switchBoost = Utils.castView(view, R.id.switch_boost, "field 'switchBoost'", SwitchButton.class);
    viewSwitchBoost = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBoostChanged(p1);
      }
    });
    target.containerWager = Utils.findRequiredViewAsType(source, R.id.container_wager, "field 'containerWager'", RelativeLayout.class);
    target.textViewSelectWager = Utils.findRequiredViewAsType(source, R.id.textview_select_wager, "field 'textViewSelectWager'", TextView.class);
    target.textViewWagerAmount = Utils.findRequiredViewAsType(source, R.id.textview_wager, "field 'textViewWagerAmount'", TextView.class);
    target.scrollViewDropdownsContainers = Utils.findRequiredViewAsType(source, R.id.scrollview_dropdowns_container, "field 'scrollViewDropdownsContainers'", RelativeLayout.class);
    // Bound as the custom ScrollViewExt type, so the field can use that class's own methods.
    target.scrollViewDropdowns = Utils.findRequiredViewAsType(source, R.id.scrollview_dropdowns, "field 'scrollViewDropdowns'", ScrollViewExt.class);
    target.dropdownTable = Utils.findRequiredViewAsType(source, R.id.dropdown_table, "field 'dropdownTable'", DropdownTable.class);
    // The arrow is both a field on the target and a click source, so it goes through the shared
    // view variable like the switches.
    view = Utils.findRequiredView(source, R.id.playslip_arrow_down, "field 'playslipArrowDown' and method 'onPlayslipArrowDownClick'");
    target.playslipArrowDown = Utils.castView(view, R.id.playslip_arrow_down, "field 'playslipArrowDown'", FancyButton.class);
    viewPlayslipArrowDown = view;
    // This library listener ignores clicks on any debounced view until the main thread has handled
    // the current one, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayslipArrowDownClick();
      }
    });
    // Both tables are bound here regardless of which game is active.
    target.playSlipTable = Utils.findRequiredViewAsType(source, R.id.playslip_table, "field 'playSlipTable'", PlaySlipTable.class);
    target.playSlipTableFantasy = Utils.findRequiredViewAsType(source, R.id.playslip_table_fantasy, "field 'playSlipTableFantasy'", FantasyPlaySlipTable.class);
    // The description names the field savePlaySlipButton even though the layout ID is
    // button_save_playslip; the field name is what appears in failure messages.
    view = Utils.findRequiredView(source, R.id.button_save_playslip, "field 'savePlaySlipButton' and method 'onSavePlaySlipButtonClick'");
    target.savePlaySlipButton = Utils.castView(view, R.id.button_save_playslip, "field 'savePlaySlipButton'", CircularButton.class);
    viewButtonSavePlayslip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePlaySlipButtonClick();
      }
    });
    // The next button follows the same field, stored reference and debounced click pattern as the
    // save button.
    view = Utils.findRequiredView(source, R.id.button_next, "field 'nextButton' and method 'onNextButtonClick'");
    target.nextButton = Utils.castView(view, R.id.button_next, "field 'nextButton'", CircularButton.class);
    viewButtonNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    // The ten game buttons get no field on the target, only a listener. All of them call
    // onGameButtonClick with the clicked view p0, which is the only way that shared handler learns
    // which button was pressed.
    view = Utils.findRequiredView(source, R.id.button_powerball, "method 'onGameButtonClick'");
    viewButtonPowerball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_montanacash, "method 'onGameButtonClick'");
    viewButtonMontanaCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_lottoamerica, "method 'onGameButtonClick'");
    viewButtonLottoAmerica = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_megamillions, "method 'onGameButtonClick'");
    viewButtonMegaMillions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_luckyforlife, "method 'onGameButtonClick'");
    viewButtonLuckyForLife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bigskybonus, "method 'onGameButtonClick'");
    viewButtonBigSkyBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sportsaction, "method 'onGameButtonClick'");
    viewButtonSportsAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_montanamillionaire, "method 'onGameButtonClick'");
    viewButtonMontanaMillionaire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fantasyfootball, "method 'onGameButtonClick'");
    viewButtonFantasyFootball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fantasyracing, "method 'onGameButtonClick'");
    viewButtonFantasyRacing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameButtonClick(p0);
      }
    });
    // The saved-playslips button has no field and a handler that takes no argument.
    view = Utils.findRequiredView(source, R.id.button_saved_playslips, "method 'onSavedPlayslipsButtonClick'");
    viewButtonSavedPlayslips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavedPlayslipsButtonClick();
      }
    });
    // The how-to-play button follows the same listener-only pattern.
    view = Utils.findRequiredView(source, R.id.button_how_to_play, "method 'onHowToPlayButtonClick'");
    viewButtonHowToPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToPlayButtonClick();
      }
    });
    // The decrease-draw-count and decrease-wager buttons share one handler with no argument, so
    // the handler cannot tell them apart from its call.
    view = Utils.findRequiredView(source, R.id.button_decrease_draw_count, "method 'onDecreaseDrawCountOrWagerAmountButtonClick'");
    viewButtonDecreaseDrawCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecreaseDrawCountOrWagerAmountButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_decrease_wager, "method 'onDecreaseDrawCountOrWagerAmountButtonClick'");
    viewButtonDecreaseWager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecreaseDrawCountOrWagerAmountButtonClick();
      }
    });
    // The two increase buttons likewise share one argument-less handler.
    view = Utils.findRequiredView(source, R.id.button_increase_draw_count, "method 'onIncreaseDrawCountOrWagerAmountButtonClick'");
    viewButtonIncreaseDrawCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncreaseDrawCountOrWagerAmountButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_increase_wager, "method 'onIncreaseDrawCountOrWagerAmountButtonClick'");
    viewButtonIncreaseWager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncreaseDrawCountOrWagerAmountButtonClick();
      }
    });
    // The show-barcode button is the last listener-only view; its reference is released last in
    // unbind.
    view = Utils.findRequiredView(source, R.id.button_show_barcode, "method 'onShowBarcodeButtonClick'");
    viewButtonShowBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowBarcodeButtonClick();
      }
    });
    // Both icon lookups are required, so neither can be null when they reach listFilteringNull.
    // The list therefore always has two entries, in the order imageview_game_icon then
    // imageview_game_icon_2.
    target.imageViewGameIcons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.imageview_game_icon, "field 'imageViewGameIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageview_game_icon_2, "field 'imageViewGameIcons'", ImageView.class));
  }

  /**
   * Clears the target's fields and every listener set in the constructor. The call is valid once;
   * calling it again hits the null check below and throws.
   */
  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the nulling below after this.target has been
    // cleared.
    CreatePlayslipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later unbind call fails at the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, letting the views be
    // collected while the fragment object itself lives on.
    target.page1 = null;
    target.page2 = null;
    target.page3 = null;
    target.containerAllGames = null;
    target.containerFantasyGames = null;
    target.scrollViewNumbers = null;
    target.containerNumbers = null;
    target.textViewPlayCount = null;
    target.textViewNumOfDraws = null;
    target.textViewDrawCount = null;
    target.containerQuickPick = null;
    target.switchQuickPick = null;
    target.containerDraws = null;
    target.textViewNumberCount = null;
    target.textViewSpecialNumber = null;
    target.containerBoost = null;
    target.textViewBoost1 = null;
    target.textViewBoost2 = null;
    target.switchBoost = null;
    target.containerWager = null;
    target.textViewSelectWager = null;
    target.textViewWagerAmount = null;
    target.scrollViewDropdownsContainers = null;
    target.scrollViewDropdowns = null;
    target.dropdownTable = null;
    target.playslipArrowDown = null;
    target.playSlipTable = null;
    target.playSlipTableFantasy = null;
    target.savePlaySlipButton = null;
    target.nextButton = null;
    target.imageViewGameIcons = null;

    ((CompoundButton) viewSwitchQuickPick).setOnCheckedChangeListener(null);
    // The switch listener was removed just above through the same CompoundButton cast used to set
    // it. Only after that is the stored reference released.
    viewSwitchQuickPick = null;
    ((CompoundButton) viewSwitchBoost).setOnCheckedChangeListener(null);
    viewSwitchBoost = null;
    // Every click listener is removed before its reference is dropped. The anonymous listeners
    // capture target, so leaving them attached would keep the fragment reachable from the views.
    viewPlayslipArrowDown.setOnClickListener(null);
    viewPlayslipArrowDown = null;
    viewButtonSavePlayslip.setOnClickListener(null);
    viewButtonSavePlayslip = null;
    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;
    viewButtonPowerball.setOnClickListener(null);
    viewButtonPowerball = null;
    viewButtonMontanaCash.setOnClickListener(null);
    viewButtonMontanaCash = null;
    viewButtonLottoAmerica.setOnClickListener(null);
    viewButtonLottoAmerica = null;
    viewButtonMegaMillions.setOnClickListener(null);
    viewButtonMegaMillions = null;
    viewButtonLuckyForLife.setOnClickListener(null);
    viewButtonLuckyForLife = null;
    viewButtonBigSkyBonus.setOnClickListener(null);
    viewButtonBigSkyBonus = null;
    viewButtonSportsAction.setOnClickListener(null);
    viewButtonSportsAction = null;
    viewButtonMontanaMillionaire.setOnClickListener(null);
    viewButtonMontanaMillionaire = null;
    viewButtonFantasyFootball.setOnClickListener(null);
    viewButtonFantasyFootball = null;
    viewButtonFantasyRacing.setOnClickListener(null);
    viewButtonFantasyRacing = null;
    viewButtonSavedPlayslips.setOnClickListener(null);
    viewButtonSavedPlayslips = null;
    viewButtonHowToPlay.setOnClickListener(null);
    viewButtonHowToPlay = null;
    viewButtonDecreaseDrawCount.setOnClickListener(null);
    viewButtonDecreaseDrawCount = null;
    viewButtonDecreaseWager.setOnClickListener(null);
    viewButtonDecreaseWager = null;
    viewButtonIncreaseDrawCount.setOnClickListener(null);
    viewButtonIncreaseDrawCount = null;
    viewButtonIncreaseWager.setOnClickListener(null);
    viewButtonIncreaseWager = null;
    // The last detach. After this line, none of the views set up by the constructor still points
    // at a listener from this binding.
    viewButtonShowBarcode.setOnClickListener(null);
    viewButtonShowBarcode = null;
  }
}
