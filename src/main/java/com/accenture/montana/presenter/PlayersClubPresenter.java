/*
 * Handles players club sign-in, sign-out, wallet details and promo credits. login first validates
 * the fields locally and reports the first failing rule to the view without any network call. Past
 * that point, each request shows loading and calls the API client. When the callback arrives and a
 * view is still attached, it hides loading and passes on the result or error. The remaining
 * getters answer synchronously from the user session and app settings.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.login.LoginResponse;
import com.accenture.montana.model.wallet.WalletResponse;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import com.accenture.montana.util.validation.FieldValidator;
import com.accenture.montana.util.exception.ValidationException;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.PlayersClubView;
import com.intralot.montana.app.android.R;

public class PlayersClubPresenter extends BasePresenter {

    ApiClient apiClient;

    AppSettings appSettings;

    UserSession userSession;

    private PlayersClubView view;

    @Override public void setView(BaseView view) {
        this.view = (PlayersClubView) view;
    }

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindPlayersClubPresenter(this);
    }

    /**
     * The checks run in order and stop at the first ValidationException, so a blank email reports
     * players_club_empty_email even if the password is also blank. email is final because the
     * success callback shows it.
     */
    public void login(final String email, String password) {
        try {
            FieldValidator.requireNotBlank(email, R.string.players_club_empty_email);
            FieldValidator.requireValidEmail(email, R.string.players_club_invalid_email);
            FieldValidator.requireNotBlank(password, R.string.players_club_empty_password);
            FieldValidator.requireValidEmailFormat(email
                    , R.string.players_club_invalid_email);
        } catch (ValidationException e) {
            e.printStackTrace();
            // The view receives the error code carried by the exception. Loading was never shown
            // on this path, so nothing needs hiding before the return.
            view.showFieldError(e.getErrorCode());
            return;
        }

        view.showLoading();

        apiClient.login(email, password, new ApiClient.ResultCallback<LoginResponse>() {
            @Override public void onSuccess(LoginResponse result) {
                if (view != null) {
                    view.showEmail(email);
                    view.hideLoading();
                    view.onLoginSuccess();
                }
            }

            // Login and logout errors use the one-argument showError, so the sessionExpired flag
            // is not passed on here, unlike the wallet and promo calls.
            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();

                    view.showError(message);
                }
            }
        });
    }

    public void logout() {
        view.showLoading();

        apiClient.logout(new ApiClient.ResultCallback<Void>() {
            @Override public void onSuccess(Void result) {
                if (view != null) {
                    view.hideLoading();
                    view.onLogoutSuccess();
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();

                    view.showError(message);
                }
            }
        });
    }

    /**
     * forPromo and hasFreePlay are not sent to the server; they are only handed back to
     * showPlayerDetails together with the wallet response.
     */
    public void loadPlayerDetails(final boolean forPromo, final boolean hasFreePlay) {
        view.showLoading();
        apiClient.fetchWalletBalance(new ApiClient.ResultCallback<WalletResponse>() {
            @Override public void onSuccess(WalletResponse result) {
                if (view != null) {
                    view.hideLoading();
                    view.showPlayerDetails(result, forPromo, hasFreePlay);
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

    /**
     * credits is final for showPlayerUpdated. The email shown is read from UserSession when
     * the response arrives, not when the call is made.
     */
    public void submitPromoCredits(final long credits, long wins) {
        view.showLoading();
        apiClient.submitPromoCredits(credits, wins,
                new ApiClient.ResultCallback<Void>() {
                    @Override public void onSuccess(Void result) {
                        if (view != null) {
                            view.showPlayerUpdated(userSession.getEmail(), credits);
                            view.hideLoading();
                            // onPromoApplied comes after hideLoading, so the view already has
                            // loading cleared when it reacts.
                            view.onPromoApplied();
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

    /**
     * This and the next two getters read the current session directly, without a network call.
     */
    public boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    public String getUserName() {
        return userSession.getUserName();
    }

    public String getUserId() {
        return userSession.getUserId();
    }

    /**
     * The link comes from app settings, not from the API client.
     */
    public String getForgotPasswordLink() {
        return appSettings.getForgotPasswordLink();
    }
}
