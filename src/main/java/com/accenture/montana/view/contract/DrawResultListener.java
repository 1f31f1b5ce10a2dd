package com.accenture.montana.view.contract;

import com.accenture.montana.model.DrawHistory;

/**
 * Receives history by index and draw selections as an index plus a date string.
 */
public interface DrawResultListener extends BaseView {

    void showHistory(int index, DrawHistory drawHistory);

    void onDrawSelected(int drawIndex, String drawDate);

    void showEmptyState();
}
