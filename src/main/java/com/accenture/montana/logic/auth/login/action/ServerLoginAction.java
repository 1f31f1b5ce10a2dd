/*
 * A login strategy backed by ApiClient calls that reports to a LoginView. login submits the string
 * as a webcode, then shows the returned user or the error and its logout flag. register wraps the
 * string in an EmailRequest and asks for a confirmation to be resent, reporting only success or
 * failure.
 */
package com.accenture.montana.logic.auth.login.action;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.logic.auth.login.view.LoginView;
import com.accenture.montana.model.barcode.ApiResponse;
import com.accenture.montana.model.user.EmailRequest;
import com.accenture.montana.model.user.SuccessResponse;

public class ServerLoginAction implements LoginAction {

    private LoginView view;

    public ServerLoginAction(LoginView view) {
        this.view = view;
    }

    @Override
    public void login(ApiClient api, String email) {
        api.submitWebcode(email, new ApiClient.ResultCallback<ApiResponse>() {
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
        // The string here is whatever LoginFlow's validator accepted as an email.
        EmailRequest request = new EmailRequest(email);
        api.resendConfirmation(request, new ApiClient.ResultCallback<SuccessResponse>() {
            @Override
            public void onSuccess(SuccessResponse response) {
                view.onSuccess();
            }

            @Override
            public void onError(String error, boolean requiresLogout) {
                // Both the error text and the logout flag are dropped here, whereas login passes
                // them to showError.
                view.onFailure();
            }
        });
    }
}
