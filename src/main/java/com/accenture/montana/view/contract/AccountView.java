package com.accenture.montana.view.contract;

import com.accenture.montana.view.adapter.item.DrawResultModel;

import java.util.List;

/**
 * Check-entries contract: the draw items AccountPresenter builds from the player's entries.
 */
public interface AccountView extends BaseView {

    void showLoading();

    void hideLoading();

    void showDrawItems(List<DrawResultModel> drawItems);

    void showError(String message, boolean sessionExpired);
}
