package com.accenture.montana.view.contract;

import com.accenture.montana.model.game.GameCatalog;
import com.accenture.montana.model.wallet.WalletResponse;

/**
 * Game lobby contract: loading, wallet, catalog and errors.
 */
public interface RGSLobbyView extends BaseView {

    void showLoading();

    void hideLoading();

    void showWallet(WalletResponse walletResponse);

    void showGames(GameCatalog gameCatalog);

    /**
     * sessionExpired true means the player has to sign in first.
     */
    void showError(String message, boolean sessionExpired);

}
