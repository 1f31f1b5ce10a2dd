/*
 * Result screen contract: messages, progress, error and retry states, sharing, showing or hiding
 * details, and closing or finishing.
 */
package com.accenture.montana.view.contract;

public interface ResultView extends BaseView {

    void showMessage(String msg);

    void close();

    void showProgress();

    void hideProgress();

    void showError();

    void showRetry();

    void showShare();

    void finish();


    void showDetails();

    void hideDetails();
}
