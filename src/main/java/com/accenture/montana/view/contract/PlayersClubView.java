/*
 * Callbacks a players club screen implements; as a BaseView it also meets that contract. Errors
 * arrive either as plain text or with a flag that marks an expired session.
 */
package com.accenture.montana.view.contract;

import com.accenture.montana.model.wallet.WalletResponse;

/**
 * Players club contract: sign-in, sign-out, wallet and promo credits, as PlayersClubPresenter reports
 * them.
 */
public interface PlayersClubView extends BaseView {

    void showFieldError(int messageId);

    void showLoading();

    void hideLoading();

    void showEmail(String email);

    void onLoginSuccess();

    void showError(String message);

    void onLogoutSuccess();

    void showPlayerDetails(WalletResponse walletResponse, boolean forPromo, boolean hasFreePlay);

    /**
     * Overloads showError(String); the extra flag tells the view whether the error came from an
     * expired session.
     */
    void showError(String message, boolean sessionExpired);

    void showPlayerUpdated(String email, long credits);

    void onPromoApplied();
}
