/*
 * A login strategy that submits the entered string through submitSecondChance. Success is reported
 * with view.showUser and errors with view.showError, which passes on the logout flag and the
 * message. register ignores its input, so when this is LoginFlow's login action, the email branch
 * does nothing.
 */
package com.accenture.montana.logic.auth.login.action;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.logic.auth.login.view.LoginView;
import com.accenture.montana.model.barcode.ApiResponse;

public class AlternateLoginAction implements LoginAction {

    private LoginView view;

    public AlternateLoginAction(LoginView view) {
        this.view = view;
    }

    @Override
    public void login(ApiClient api, String email) {
        api.submitSecondChance(email, new ApiClient.ResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.showUser(response);
            }

            @Override
            public void onError(String error, boolean requiresLogout) {
                view.showError(requiresLogout, error);
            }
        });
    }

    @Override
    public void register(ApiClient api, String email) {
        // Do nothing
    }
}
