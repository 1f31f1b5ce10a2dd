/*
 * Shows a scrolling column of game cards, six of which are filled with draw results from a
 * SchedulePresenter, and lets the user refresh them by swiping. createView first paints any cached
 * draws, then starts a batch of six schedule loads. Each load reports back through onDrawResult or
 * onDrawResultFailed, and each report decrements pendingRequests; the refresh spinner is hidden
 * once that count reaches zero. Card events open either the playslip screen or a web page through
 * Navigator, and scroll changes show or hide a jump-to-bottom arrow.
 */
package com.accenture.montana.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.DrawHistory;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlaySlip;
import com.accenture.montana.presenter.SchedulePresenter;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.contract.DrawResultListener;
import com.accenture.montana.view.contract.ScrollViewListener;
import com.accenture.montana.view.custom.GameView;
import com.accenture.montana.view.custom.ScrollViewExt;
import com.intralot.montana.app.android.R;

import javax.inject.Inject;

import mehdi.sakout.fancybuttons.FancyButton;

public class GamesFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        DrawResultListener,
        ScrollViewListener,
        GameView.GameViewListener {

    /**
     * createView dereferences these bound views straight after inflateRootView, so they must be
     * bound by then.
     */
    @BindView(R.id.gameview_powerball)
    GameView gameViewPowerball;
    @BindView(R.id.gameview_montanacash)
    GameView gameViewMontanaCash;
    @BindView(R.id.gameview_lottoamerica)
    GameView gameViewLottoAmerica;
    @BindView(R.id.gameview_megamillions)
    GameView gameViewMegaMillions;
    @BindView(R.id.gameview_luckyforlife)
    GameView gameViewLuckyForLife;
    @BindView(R.id.gameview_bigskybonus)
    GameView gameViewBigSkyBonus;
    @BindView(R.id.gameview_montanamillionaire)
    GameView gameViewMontanaMillionaire;
    /**
     * gameViewTreasurePlay, gameViewScratch and the two fantasy views get a listener, but
     * showDrawResult never gives them data.
     */
    @BindView(R.id.gameview_treasureplay)
    GameView gameViewTreasurePlay;
    @BindView(R.id.gameview_scratch)
    GameView gameViewScratch;
    @BindView(R.id.gameview_fantasyfootball)
    GameView gameViewFantasyFootball;
    @BindView(R.id.gameview_fantasyracing)
    GameView gameViewFantasyRacing;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.scrollview_games)
    ScrollViewExt scrollViewGames;
    @BindView(R.id.games_arrow_down)
    FancyButton gamesArrowDown;

    /**
     * Injected in injectComponent and bound to this fragment there, so it is ready before
     * createView's loads.
     */
    @Inject
    SchedulePresenter presenter;

    /**
     * Counts outstanding draw loads in the current batch; zero means no batch is in flight.
     */
    private int pendingRequests;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflateRootView(R.layout.fragment_games, inflater, container);
        gameViewPowerball.setGameViewListener(this);
        gameViewMontanaCash.setGameViewListener(this);
        gameViewLottoAmerica.setGameViewListener(this);
        gameViewMegaMillions.setGameViewListener(this);
        gameViewLuckyForLife.setGameViewListener(this);
        gameViewBigSkyBonus.setGameViewListener(this);
        gameViewMontanaMillionaire.setGameViewListener(this);
        gameViewTreasurePlay.setGameViewListener(this);
        gameViewScratch.setGameViewListener(this);
        gameViewFantasyFootball.setGameViewListener(this);
        gameViewFantasyRacing.setGameViewListener(this);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent,
                R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);

        scrollViewGames.setScrollViewListener(this);
        // Reset so requestDraws below always starts a batch on a fresh view. A count left over
        // from an earlier view would otherwise block it.
        pendingRequests = 0;

        // Cached draws go first so the cards show data at once; the loads started next overwrite
        // them as results arrive.
        loadCachedDraws();
        requestDraws();
        return rootView;
    }

    @Override
    public void injectComponent(ViewInjector viewInjector) {
        // Injection must come first, because bindPresenter needs the presenter field that the
        // injection fills.
        viewInjector.injectGamesFragment(this);
        bindPresenter(presenter, this);
    }

    @Override
    public void onExpandClick(final GameView gameView) {

        // Posting runs the scroll in a later main-thread pass, after the click that expanded the
        // card has been handled.
        scrollViewGames.post(new Runnable()
        {
            @Override
            public void run()
            {
                int gameViewTop = gameView.getTop();
                // Skips the expand-button height unless the card is at the very top. For example,
                // top 400 with a 48 px dimension scrolls to 448, while top 0 scrolls to 0.
                int y = gameViewTop != 0 ? gameViewTop + getResources().getDimensionPixelSize(R.dimen.games_expand_button_height) : gameViewTop;
                scrollViewGames.smoothScrollTo(0, y);
            }
        });
    }

    @Override
    public void onPlayNowClick(GameType gameType) {
        // The order matters: the current game is set, existing slips are reset, and then a fresh
        // PlaySlip(1) becomes the current ticket before navigating.
        TicketBarcodes.setCurrentGame(gameType);
        presenter.resetPlaySlips();
        TicketBarcodes.setCurrentTicket(new PlaySlip(1));

        Bundle data = new Bundle();
        // The create-playslip fragment receives pageId 2 in its bundle.
        data.putInt("pageId", 2);
        Navigator.navigate(getActivity(), NavigationActivity.class, false, getString(R.string.fragment_create_playslip), data);
    }

    @Override
    public void onGameButtonClick(int gameId, int buttonId) {
        // The presenter builds the address from the card's game and button IDs, and it is passed
        // on under the key webUrl.
        String webUrl = presenter.getGameLink(gameId, buttonId);
        Bundle data = new Bundle();
        data.putString("webUrl", webUrl);
        Navigator.navigate(getActivity(), NavigationActivity.class, false, getString(R.string.fragment_webview), data);
    }

    @Override
    public void onRefresh() {
        // If a batch is still outstanding, requestDraws starts nothing, and the spinner stays
        // until that batch finishes.
        requestDraws();
    }

    @Override
    public void showRefreshIndicator() {
        swipeRefresh.setRefreshing(true);
    }

    public void hideRefreshIndicator() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDrawResult(int gameId, DrawHistory draw) {
        // The request is counted as finished before the card updates, so the spinner can hide even
        // if displaying the result fails to change a card.
        onDrawRequestFinished();
        showDrawResult(gameId, draw);
    }

    @Override
    public void onDrawResultFailed(int gameId, String errorMessage) {
        Log.d(tag, "Draw result call failed for game: " + gameId + " - Message: " + errorMessage);
        // A failed load still counts as finished; otherwise the counter would never reach zero and
        // the spinner would stay.
        onDrawRequestFinished();
    }

    // Starts a new batch of draw requests only when none is still outstanding
    private void requestDraws() {
        if(pendingRequests == 0) {
            // Six must equal the number of loadSchedule calls below, so that six reports bring the
            // count back to zero.
            pendingRequests = 6;
            presenter.loadSchedule(GameType.POWERBALL.getId());
            presenter.loadSchedule(GameType.MONTANA_CASH.getId());
            presenter.loadSchedule(GameType.LOTTO_AMERICA.getId());
            presenter.loadSchedule(GameType.MEGA_MILLIONS.getId());
            presenter.loadSchedule(GameType.LUCKY_FOR_LIFE.getId());
            presenter.loadSchedule(GameType.BIG_SKY_BONUS.getId());
        }
    }

    private void onDrawRequestFinished() {
        // The spinner hides only when the last of the six reports arrives, whether it succeeded or
        // failed.
        pendingRequests--;
        if(pendingRequests == 0)
            hideRefreshIndicator();
    }

    private void loadCachedDraws() {
        // getScheduleItem may give null when nothing is cached; showDrawResult then leaves that
        // card unchanged.
        showDrawResult(GameType.POWERBALL.getId(), presenter.getScheduleItem(GameType.POWERBALL.getId()));
        showDrawResult(GameType.MONTANA_CASH.getId(), presenter.getScheduleItem(GameType.MONTANA_CASH.getId()));
        showDrawResult(GameType.LOTTO_AMERICA.getId(), presenter.getScheduleItem(GameType.LOTTO_AMERICA.getId()));
        showDrawResult(GameType.MEGA_MILLIONS.getId(), presenter.getScheduleItem(GameType.MEGA_MILLIONS.getId()));
        showDrawResult(GameType.LUCKY_FOR_LIFE.getId(), presenter.getScheduleItem(GameType.LUCKY_FOR_LIFE.getId()));
        showDrawResult(GameType.BIG_SKY_BONUS.getId(), presenter.getScheduleItem(GameType.BIG_SKY_BONUS.getId()));
    }

    private void showDrawResult(int gameId, DrawHistory draw) {
        if(draw == null) {
            return;
        }

        // Only the six drawn games map to a card; any other gameId is ignored.
        if (gameId == GameType.POWERBALL.getId()) {
            gameViewPowerball.setData(draw);
        } else if (gameId == GameType.MONTANA_CASH.getId()) {
            gameViewMontanaCash.setData(draw);
        } else if (gameId == GameType.LOTTO_AMERICA.getId()) {
            gameViewLottoAmerica.setData(draw);
        } else if (gameId == GameType.MEGA_MILLIONS.getId()) {
            gameViewMegaMillions.setData(draw);
        } else if (gameId == GameType.LUCKY_FOR_LIFE.getId()) {
            gameViewLuckyForLife.setData(draw);
        } else if (gameId == GameType.BIG_SKY_BONUS.getId()) {
            gameViewBigSkyBonus.setData(draw);
        }
    }

    /**
     * Jumps the list to its bottom, deferred with post like the expand scroll.
     */
    @OnClick(R.id.games_arrow_down)
    void onGamesArrowDownClick() {

        scrollViewGames.post(new Runnable()
        {
            @Override
            public void run()
            {
                scrollViewGames.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
        // The gap is the pixels left below the viewport: last child's bottom minus (height +
        // scrollY). For example, bottom 2000, height 800 and scrollY 1195 gives 5, which hides the
        // arrow; scrollY 1000 gives 200, which shows it.
        int diff = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        gamesArrowDown.setVisibility(diff > 10 ? View.VISIBLE : View.GONE);
    }
}
