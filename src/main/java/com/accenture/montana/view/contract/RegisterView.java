package com.accenture.montana.view.contract;

/**
 * Registration contract: a multi-step form with field errors and the resulting credentials.
 */
public interface RegisterView extends BaseView {

    void clearFields();

    void showFieldErrors();

    void submit();

    void showCredentials(String username, String password);

    void showError(String message);

    void showStep(int stepNumber);

    void showTitle(String title);
}
