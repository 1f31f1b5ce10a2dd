package com.accenture.montana.view.contract;

import com.accenture.montana.model.game.GameCatalog;
import com.accenture.montana.model.wallet.WalletResponse;

/**
 * Game lobby contract: loading, wallet, catalog and game launch.
 */
public interface RGSLobbyView extends BaseView {

    void showLobbyLoading();

    void hideLobby();

    void showWallet(WalletResponse walletResponse);

    void showGames(GameCatalog gameCatalog);

    /**
     * isSingleGame is passed so the launch can be handled differently when only one game exists.
     */
    void showGameLaunch(String launchLink, boolean isSingleGame);

}
