package com.accenture.montana.view.contract;

import com.accenture.montana.model.DrawStatus;

/**
 * Scanner contract: camera start/stop plus the outcome of a scan.
 */
public interface ScanTicketView extends BaseView {

    void startScanner();

    void stopScanner();

    void showDrawStatus(DrawStatus drawStatus);

    void showResult(String result);

}
