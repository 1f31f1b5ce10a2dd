/*
 * Backs the saved play slips screen. saveTicket writes a board to app settings synchronously. The
 * other methods make asynchronous API calls; they show loading only when a view is attached and,
 * when the callback arrives with a view still attached, hide it and pass on the outcome. Listing
 * and deleting both end in onPlayslipsLoaded with the server's list. Errors go to one of three
 * different view methods depending on the call.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.coupon.PlayslipResponse;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.PlayslipsView;

public class TicketPresenter extends BasePresenter {
    ApiClient apiClient;

    AppSettings appSettings;

    UserSession userSession;

    private PlayslipsView view;

    @Override public void setView(BaseView view) {
        this.view = (PlayslipsView) view;
    }

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindTicketPresenter(this);
    }

    /**
     * Stores the board as the current play slip through app settings; no server call is made.
     */
    public void saveTicket(PlayBoard playBoard) {
        appSettings.saveCurrentPlaySlip(playBoard);
    }

    /**
     * The request sent is fetchFantasyRoster. epayMode and coupon are not sent; they are passed
     * back to onPlayslipSaved with the result.
     */
    public void submitTicket(GameType type, final boolean epayMode,
                             final PlayslipResponse.Coupon coupon) {
        if (view != null) {
            view.showLoading();
        }
        apiClient.fetchFantasyRoster(type, new ApiClient.ResultCallback<PlayerLists>() {
            @Override public void onSuccess(PlayerLists result) {
                if (view != null) {
                    view.hideLoading();
                    // The roster is stored as barcode game config before the view is told, and
                    // only while a view is attached.
                    TicketBarcodes.setGameConfig(result);
                    view.onPlayslipSaved(result, epayMode, coupon);
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();
                    // submitTicket errors leave out the sessionExpired flag and show just the
                    // message.
                    view.showMessage(message);
                }
            }
        });
    }

    /**
     * This can be called with no view attached; loading is then not shown, and the callbacks
     * discard the result.
     */
    public void loadTickets() {
        if (view != null) {
            view.showLoading();
        }

        apiClient.fetchPlayslips(new ApiClient.ResultCallback<PlayslipResponse>() {
            @Override public void onSuccess(PlayslipResponse playSlipResponse) {
                if (view != null) {
                    view.hideLoading();
                    view.onPlayslipsLoaded(playSlipResponse);
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();
                    // A failed load is reported through the same dialog method as a failed delete.
                    view.showSaveFailedDialog(message, sessionExpired);
                }
            }
        });
    }

    /**
     * Sends a delete for couponId. On success, the playslip list returned by the server is shown.
     */
    public void deletePlayslip(int couponId) {
        if (view != null) {
            view.showLoading();
        }

        apiClient.deletePlayslip(couponId, new ApiClient.ResultCallback<PlayslipResponse>() {
            @Override public void onSuccess(PlayslipResponse playSlipResponse) {
                if (view != null) {
                    view.hideLoading();
                    // This reuses the load path, so the view redraws from the returned list
                    // exactly as it does after loadTickets.
                    view.onPlayslipsLoaded(playSlipResponse);
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();
                    view.showSaveFailedDialog(message, sessionExpired);
                }
            }
        });
    }

    /**
     * The int goes to editPlayslip as its first argument and name as its second. Errors go to
     * showCreatePlayslipFailedDialog, not showSaveFailedDialog.
     */
    public void editPlayslip(String name, int couponId) {
        if (view != null) {
            view.showLoading();
        }

        apiClient.editPlayslip(couponId, name
                , new ApiClient.ResultCallback<PlayslipResponse>() {
                    @Override
                    public void onSuccess(PlayslipResponse playslipResponse) {
                        if (view != null) {
                            view.hideLoading();
                            // Edit success goes to onPlayslipUpdated rather than
                            // onPlayslipsLoaded, so the view can handle a name change separately
                            // from a full list reload.
                            view.onPlayslipUpdated(playslipResponse);
                        }
                    }

                    @Override
                    public void onError(String message, boolean sessionExpired) {
                        if (view != null) {
                            view.hideLoading();
                            view.showCreatePlayslipFailedDialog(message, sessionExpired);
                        }
                    }
                });
    }
}
