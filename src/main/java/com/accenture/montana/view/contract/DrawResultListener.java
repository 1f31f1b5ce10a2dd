package com.accenture.montana.view.contract;

import com.accenture.montana.model.DrawHistory;

/**
 * Receives the draw results of a game by its id: loading start, each result and each failure.
 */
public interface DrawResultListener extends BaseView {

    void onDrawResult(int gameId, DrawHistory drawHistory);

    void onDrawResultFailed(int gameId, String errorMessage);

    void showRefreshIndicator();
}
