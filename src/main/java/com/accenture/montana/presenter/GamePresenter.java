/*
 * Drives the game lobby screen. loadGames and loadWallet each show loading, call the API client
 * asynchronously, and on reply hide loading. They then forward the game catalog, the wallet
 * balance, or the error message with its session-expired flag to the lobby view. The URL helpers
 * build game addresses from the client's base URL.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.game.GameCatalog;
import com.accenture.montana.model.wallet.WalletResponse;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.RGSLobbyView;

public class GamePresenter extends BasePresenter {
    ApiClient apiClient;

    private RGSLobbyView view;

    @Override public void setView(BaseView view) {
        this.view = (RGSLobbyView) view;
    }

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindGamePresenter(this);
    }

    /**
     * Like loadWallet, this needs a non-null view when called; the callbacks skip the view if it
     * was cleared in the meantime.
     */
    public void loadGames() {
        view.showLoading();
        apiClient.fetchRgsLobby(new ApiClient.ResultCallback<GameCatalog>() {
            @Override public void onSuccess(GameCatalog result) {
                if (view != null) {
                    view.hideLoading();
                    view.showGames(result);
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(message, sessionExpired);
                }
            }
        });
    }

    public String getBaseUrl() {
        return apiClient.getBaseUrl();
    }

    /**
     * Replaces every :operatorGameId in the key with id and prepends the base URL, so a key
     * /play/:operatorGameId with id 42 becomes base + /play/42. id is a regex replacement string,
     * so a $ or backslash in it is treated specially.
     */
    public String buildUrl(String clientGameTypeKey, String id) {
        return apiClient.getBaseUrl()
                + clientGameTypeKey.replaceAll(":operatorGameId", id);
    }

    public void loadWallet() {
        view.showLoading();
        apiClient.fetchWalletBalance(new ApiClient.ResultCallback<WalletResponse>() {
            @Override public void onSuccess(WalletResponse result) {
                if (view != null) {
                    view.hideLoading();
                    view.showWallet(result);
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(message, sessionExpired);
                }
            }
        });
    }

}
