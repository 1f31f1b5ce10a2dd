/*
 * Wires GamesFragment's view fields and its one click handler to views found in an inflated
 * layout, and undoes that wiring on unbind. The constructor looks up fourteen views by id and
 * assigns them straight into the fragment's fields, so those fields must be reachable from this
 * package. A missing id or a view of the wrong type fails during construction. The down-arrow view
 * gets a debouncing click listener that calls the fragment's onGamesArrowDownClick. unbind may run
 * only once: it nulls every field it set and detaches that listener.
 */
package com.accenture.montana.view.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.GameView;
import com.accenture.montana.view.custom.ScrollViewExt;
import com.intralot.montana.app.android.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class GamesFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks this binding as already spent.
   */
  private GamesFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still remove the click listener after
   * that field has been nulled.
   */
  private View gamesArrowDownView;

  public GamesFragment_ViewBinding(final GamesFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.scrollViewGames = Utils.findRequiredViewAsType(source, R.id.scrollview_games, "field 'scrollViewGames'", ScrollViewExt.class);
    target.gameViewPowerball = Utils.findRequiredViewAsType(source, R.id.gameview_powerball, "field 'gameViewPowerball'", GameView.class);
    target.gameViewMontanaCash = Utils.findRequiredViewAsType(source, R.id.gameview_montanacash, "field 'gameViewMontanaCash'", GameView.class);
    target.gameViewLottoAmerica = Utils.findRequiredViewAsType(source, R.id.gameview_lottoamerica, "field 'gameViewLottoAmerica'", GameView.class);
    target.gameViewMegaMillions = Utils.findRequiredViewAsType(source, R.id.gameview_megamillions, "field 'gameViewMegaMillions'", GameView.class);
    target.gameViewLuckyForLife = Utils.findRequiredViewAsType(source, R.id.gameview_luckyforlife, "field 'gameViewLuckyForLife'", GameView.class);
    target.gameViewBigSkyBonus = Utils.findRequiredViewAsType(source, R.id.gameview_bigskybonus, "field 'gameViewBigSkyBonus'", GameView.class);
    target.gameViewMontanaMillionaire = Utils.findRequiredViewAsType(source, R.id.gameview_montanamillionaire, "field 'gameViewMontanaMillionaire'", GameView.class);
    target.gameViewTreasurePlay = Utils.findRequiredViewAsType(source, R.id.gameview_treasureplay, "field 'gameViewTreasurePlay'", GameView.class);
    target.gameViewScratch = Utils.findRequiredViewAsType(source, R.id.gameview_scratch, "field 'gameViewScratch'", GameView.class);
    target.gameViewFantasyFootball = Utils.findRequiredViewAsType(source, R.id.gameview_fantasyfootball, "field 'gameViewFantasyFootball'", GameView.class);
    target.gameViewFantasyRacing = Utils.findRequiredViewAsType(source, R.id.gameview_fantasyracing, "field 'gameViewFantasyRacing'", GameView.class);
    // Looked up as a plain View first because it serves two uses, the typed field and the click
    // target. The description names both, so a missing view reports each.
    view = Utils.findRequiredView(source, R.id.games_arrow_down, "field 'gamesArrowDown' and method 'onGamesArrowDownClick'");
    target.gamesArrowDown = Utils.castView(view, R.id.games_arrow_down, "field 'gamesArrowDown'", FancyButton.class);
    gamesArrowDownView = view;
    // Debouncing drops a repeat click that lands before the first is handled, so one double tap
    // does not run onGamesArrowDownClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGamesArrowDownClick();
      }
    });
  }

  @Override
  public void unbind() {
    GamesFragment target = this.target;
    // A second unbind throws rather than passing silently, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.scrollViewGames = null;
    target.gameViewPowerball = null;
    target.gameViewMontanaCash = null;
    target.gameViewLottoAmerica = null;
    target.gameViewMegaMillions = null;
    target.gameViewLuckyForLife = null;
    target.gameViewBigSkyBonus = null;
    target.gameViewMontanaMillionaire = null;
    target.gameViewTreasurePlay = null;
    target.gameViewScratch = null;
    target.gameViewFantasyFootball = null;
    target.gameViewFantasyRacing = null;
    target.gamesArrowDown = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment reachable.
    gamesArrowDownView.setOnClickListener(null);
    gamesArrowDownView = null;
  }
}
