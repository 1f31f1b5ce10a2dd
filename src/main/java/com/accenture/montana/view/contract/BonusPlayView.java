package com.accenture.montana.view.contract;

/**
 * Bonus play contract: code submission and e-mail confirmation, as presenter.LoginPresenter reports
 * them.
 */
public interface BonusPlayView extends BaseView {

    void clearErrors();

    void showInvalidCode();

    void showNetworkError();

    void showLoading();

    void hideLoading();

    void showEmptyResponse();

    void showSuccess();

    void showConfirmEmail();

    void showError(String message);

    void showLoginFailed();
}
