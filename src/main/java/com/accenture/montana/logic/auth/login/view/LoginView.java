/*
 * The callbacks that login actions report to: register results arrive through onSuccess or
 * onFailure, and login results through showUser or showError.
 */
package com.accenture.montana.logic.auth.login.view;

import com.accenture.montana.model.barcode.ApiResponse;

public interface LoginView {

    void onSuccess();

    void showUser(ApiResponse response);

    void showError(boolean requiresLogout, String error);

    void onFailure();
}
