/*
 * Decides how to handle one entered string. If the validator accepts it as an email, it goes to
 * the login action's register; otherwise, if it is a valid account, to the login action's login;
 * otherwise to the fallback action's login. Setters return this so calls can be chained. Missing
 * actions become NoOpLoginAction when login runs, but the validator has no default and must be set
 * before login.
 */
package com.accenture.montana.logic.auth.login;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.logic.auth.login.action.LoginAction;
import com.accenture.montana.logic.auth.login.action.NoOpLoginAction;
import com.accenture.montana.logic.auth.login.validation.Validator;

public class LoginFlow {

    private String email;

    private ApiClient api;

    private Validator<String> validator;

    private LoginAction fallbackAction, loginAction;

    public LoginFlow(ApiClient api, String email) {
        this.api = api;
        this.email = email;
    }

    public LoginFlow setValidator(Validator<String> validator) {
        this.validator = validator;
        return this;
    }

    public LoginFlow setLoginAction(LoginAction loginAction) {
        this.loginAction = loginAction;
        return this;
    }

    public LoginFlow setFallbackAction(LoginAction action) {
        this.fallbackAction = action;
        return this;
    }

    /**
     * Runs at the start of login, so actions set any time before then are used, and unset ones do
     * nothing instead of throwing.
     */
    private void ensureActions() {
        if (loginAction == null) {
            loginAction = new NoOpLoginAction();
        }

        if (fallbackAction == null) {
            fallbackAction = new NoOpLoginAction();
        }
    }

    public void login() {
        ensureActions();
        if (validator.isValidEmail(email)) {
            loginAction.register(api, email);
        }
        else if (validator.isValidAccount(email)) {
            loginAction.login(api, email);
        }
        else {
            fallbackAction.login(api, email);
        }
    }
}
