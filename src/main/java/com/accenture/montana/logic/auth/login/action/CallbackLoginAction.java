/*
 * A login strategy that makes no request. login reports failure to the view at once, and register
 * does nothing.
 */
package com.accenture.montana.logic.auth.login.action;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.logic.auth.login.view.LoginView;

public class CallbackLoginAction implements LoginAction {

    private LoginView view;

    public CallbackLoginAction(LoginView view) {
        this.view = view;
    }

    @Override
    public void login(ApiClient api, String email) {
        // The api and email arguments are ignored here.
        view.onFailure();
    }

    @Override
    public void register(ApiClient api, String email) {
        // Do nothing
    }
}
