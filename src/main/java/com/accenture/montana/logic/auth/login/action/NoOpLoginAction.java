package com.accenture.montana.logic.auth.login.action;

import com.accenture.montana.api.ApiClient;

/**
 * The default used by LoginFlow when no action or fallback is set.
 */
public class NoOpLoginAction implements LoginAction {

    @Override
    public void login(ApiClient api, String email) {
        // Do nothing
    }

    @Override
    public void register(ApiClient api, String email) {
        // Do nothing
    }
}
