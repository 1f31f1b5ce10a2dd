package com.accenture.montana.view.contract;

import com.accenture.montana.model.DrawStatus;

/**
 * Scanner contract: the loading state plus the outcome of a scan.
 */
public interface ScanTicketView extends BaseView {

    void showLoading();

    void hideLoading();

    void showDrawStatus(DrawStatus drawStatus);

    void showError(String error);

}
