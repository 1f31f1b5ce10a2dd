package com.accenture.montana.view.contract;

/**
 * Registration contract: loading, field errors, the registered player and the credentials to sign
 * in with.
 */
public interface RegisterView extends BaseView {

    void showLoadingMessage();

    void hideLoading();

    void showMessageResource(int messageId);

    void navigateToSignUp(String userName);

    void onSignUpSuccess(String email, String password);

    void showEmailExistsDialog();

    void showMessage(String message);
}
