package com.accenture.montana.view.contract;

import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.coupon.PlayslipResponse;

/**
 * Screen contract for one playslip: the fantasy lists, the save result and its errors, and loading.
 */
public interface PlayslipView extends BaseView {

    void onRosterLoaded(PlayerLists playerLists);

    void onSaveResult(PlayslipResponse playslipResponse);

    /**
     * unauthorized tells that the player has to sign in before saving.
     */
    void showErrorMessage(String message, boolean unauthorized);

    void onError(String message);

    void trackSavePlaySlip(String playersClubUsername);

    void showLoading();

    void hideLoading();
}
