/*
 * Manages the fantasy roster play slip. loadRoster fetches player lists for a game type, stores
 * them as the barcode game config, and hands them to the view. savePlayslip and editPlayslip send
 * a barcode to the server and report the save result. The current play slip itself lives in
 * AppSettings, so the roster accessors and editors are synchronous pass-throughs to it. Each
 * request checks the view for null before showing loading, so it may be called while detached.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.PlaySlip;
import com.accenture.montana.model.coupon.PlayslipResponse;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.PlayslipView;

public class RosterPresenter extends BasePresenter {
    ApiClient apiClient;

    AppSettings appSettings;

    UserSession userSession;

    private PlayslipView view;

    @Override public void setView(BaseView view) {
        this.view = (PlayslipView) view;
    }

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindRosterPresenter(this);
    }

    public void loadRoster(GameType gameType) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.fetchFantasyRoster(gameType, new ApiClient.ResultCallback<PlayerLists>() {
            @Override public void onSuccess(PlayerLists result) {
                if (view != null) {
                    view.hideLoading();
                    // The game config is stored only when a view is attached, so a roster that
                    // arrives after detach is not recorded in TicketBarcodes.
                    TicketBarcodes.setGameConfig(result);
                    view.onRosterLoaded(result);
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                // Any other message passes through unchanged; only this exact string is remapped.
                String errMessage = message;
                // The server answers with a syntax error when no roster exists yet
                if ("Syntax error occurred!".equals(message)) {
                    errMessage = "No rosters available yet for this season.";
                }
                if (view != null) {
                    view.hideLoading();

                    // Roster errors go to onError without the sessionExpired flag.
                    view.onError(errMessage);
                }
            }
        });
    }

    /**
     * This always asks app settings for index 0 of the game's links.
     */
    public String getGameLink(int gameId) {
        return appSettings.getGameLink(gameId, 0);
    }

    public PlayBoard getRoster() {
        return appSettings.getCurrentPlaySlip();
    }

    public void addPlayToRoster(PlaySlip playSlip) {
        appSettings.addPlayToCurrentPlaySlip(playSlip);
    }

    /**
     * index selects a play within the current play slip held by app settings.
     */
    public void removePlay(int index) {
        appSettings.removePlayFromCurrentPlaySlip(index);
    }

    /**
     * increase chooses which direction the draw count index moves for the current play slip.
     */
    public void setDrawCountIndex(boolean increase) {
        appSettings.setDrawCountIndexForCurrentPlaySlip(increase);
    }

    public void setBoost(boolean boost) {
        appSettings.setBoostForCurrentPlaySlip(boost);
    }

    public void resetPlaySlips() {
        appSettings.resetPlaySlips();
    }

    /**
     * Sends barcode to addPlayslip. On success, the email from UserSession is tracked before loading
     * is hidden and the save result is shown.
     */
    public void savePlayslip(String barcode) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.addPlayslip(barcode, new ApiClient.ResultCallback<PlayslipResponse>() {
            @Override public void onSuccess(PlayslipResponse result) {
                if (view != null) {
                    view.trackSavePlaySlip(userSession.getEmail());
                    view.hideLoading();
                    view.onSaveResult(result);
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();

                    // Save and edit errors both go to showErrorMessage along with the
                    // session-expired flag.
                    view.showErrorMessage(message, sessionExpired);
                }
            }
        });
    }

    /**
     * couponId goes to editPlayslip as its first argument and barcode as its second.
     */
    public void editPlayslip(String barcode, int couponId) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.editPlayslip(couponId, barcode,
                new ApiClient.ResultCallback<PlayslipResponse>() {
                    @Override public void onSuccess(PlayslipResponse result) {
                        if (view != null) {
                            view.hideLoading();
                            // A successful edit reuses onSaveResult, so the view handles it like a
                            // save; unlike savePlayslip, it makes no tracking call.
                            view.onSaveResult(result);
                        }
                    }

                    @Override public void onError(String message, boolean sessionExpired) {
                        if (view != null) {
                            view.hideLoading();

                            view.showErrorMessage(message, sessionExpired);
                        }
                    }
                });
    }
}
