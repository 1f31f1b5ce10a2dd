package com.accenture.montana.logic.auth.login.action;

import com.accenture.montana.api.ApiClient;

/**
 * Strategy used by LoginFlow. Both methods receive the same api and email.
 */
public interface LoginAction {

    void login(ApiClient api, String email);

    void register(ApiClient api, String email);
}
