/*
 * Shows a lobby of games together with the user's winning-entries count. Creating the view sets up
 * the list and shows a data-charges dialog; resume, wake-up and return to view each ask the
 * presenter for the game catalog and the wallet, which come back through showGames and showWallet.
 * showGames keeps the catalog's launch value in lobbyCode, and onGameClick combines it with the
 * tapped game's id through the presenter to open the game activity. A session-expired error offers
 * sign-in and returns to this lobby afterwards.
 */
package com.accenture.montana.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.game.GameCatalog;
import com.accenture.montana.model.game.OperatorGame;
import com.accenture.montana.model.wallet.WalletResponse;
import com.accenture.montana.presenter.GamePresenter;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.activity.RGSGameActivity;
import com.accenture.montana.view.adapter.RGSGamesRecyclerAdapter;
import com.accenture.montana.view.contract.RGSLobbyView;
import com.intralot.montana.app.android.R;

import java.util.Locale;

public class RGSLobbyFragment extends BaseFragment implements RGSGamesRecyclerAdapter.GameClickListener, RGSLobbyView {

    /**
     * Filled during injectComponent; onCreateView reads its base URL, so injection must have
     * happened by then.
     */
    GamePresenter presenter;

    @BindView(R.id.recyclerview_games)
    RecyclerView recyclerViewGames;
    @BindView(R.id.winning_entries)
    TextView winningEntries;

    private RGSGamesRecyclerAdapter gamesAdapter;
    /**
     * Taken from the catalog's gameLaunchUrl field and passed to presenter.buildUrl on each game
     * tap.
     */
    private String lobbyCode;
    /**
     * The last wonAmount received; it is kept when a later response has no wallet.
     */
    private Long winningEntriesCount;
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = inflateRootView(R.layout.fragment_rgs_lobby, layoutInflater, viewGroup);

        recyclerViewGames.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter's base URL is read once here, when the adapter is built.
        gamesAdapter = new RGSGamesRecyclerAdapter(getActivity(), this, presenter.getBaseUrl());
        recyclerViewGames.setAdapter(gamesAdapter);

        // Dialog box to alert user of data charges.
        DialogHelper.showDialogType2Swapped(
                getActivity(),
                new StyledText(getString(R.string.players_club_rgs_data_charges)),
                getString(R.string.players_club_rgs_dialog_continue),
                getString(R.string.players_club_rgs_dialog_cancels),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle args = new Bundle();
                        args.putString("returnFragment", getString(R.string.fragment_rgs_lobby));
                        Navigator.navigate(getActivity(), NavigationActivity.class, false, getString(R.string.fragment_players_club), args);
                    }
                },
                null);

        return rootView;
    }

    @Override
    protected void injectComponent(ViewInjector viewInjector) {
        viewInjector.injectRGSLobbyFragment(this);
        // Bind presenter to view
        bindPresenter(presenter, this);
    }

    @Override
    public void onResume() {
        // Both lists are reloaded on resume, on wake-up and when the lobby is visible again.
        super.onResume();
        // Refresh the list of games
        presenter.loadGames();
        presenter.loadWallet();
    }

    @Override
    public void onWakeUp() {
        super.onWakeUp();
        // Refresh the list of games
        presenter.loadGames();
        presenter.loadWallet();
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        // Refresh the list of games
        presenter.loadGames();
        presenter.loadWallet();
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
    public void showGames(GameCatalog gameCatalog) {
        // A null catalog or null games list is ignored and the previous lobbyCode is kept. Until a
        // catalog arrives, lobbyCode is null and onGameClick passes null to buildUrl.
        if (gameCatalog != null && gameCatalog.games != null) {
            this.lobbyCode = gameCatalog.gameLaunchUrl;
            gamesAdapter.setGames(gameCatalog.games);
        }
    }

    @Override
    public void showError(String message, boolean sessionExpired) {
        // An expired session offers sign-in that returns to this lobby; any other error shows the
        // message with no dismiss action.
        if (sessionExpired) {
            DialogHelper.showDialogType2(
                    getActivity(),
                    new StyledText(getString(R.string.create_playslip_dialog_message_not_signed_in)),
                    getString(R.string.create_playslip_dialog_sign_in),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigate to the sign in screen.
                            Bundle args = new Bundle();
                            args.putString("returnFragment", getString(R.string.fragment_rgs_lobby));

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
            showMessage(message, null);
        }
    }

    @Override
    public void onGameClick(int position, OperatorGame game) {
        // Go to game url we got by building the url string:
        String url = presenter.buildUrl(lobbyCode, game.operatorGameId);

        Bundle args = new Bundle();
        args.putString("webUrl", url);
        args.putString("gameCode", game.operatorGameId);
        
        Navigator.navigate(getActivity(), RGSGameActivity.class, false, null, args);
    }

    @Override
    public void showWallet(WalletResponse response) {
        // A response without a wallet leaves both the shown text and winningEntriesCount
        // unchanged.
        if (response.wallet != null) {
            winningEntriesCount = response.wallet.wonAmount;
            // Locale.US gives plain ASCII digits with no grouping, e.g. 1234 shows as "1234".
            winningEntries.setText(String.format(Locale.US, "%d", winningEntriesCount));
        }
    }
}
