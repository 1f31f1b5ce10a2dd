package com.accenture.montana.view.contract;

import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.coupon.PlayslipResponse;

/**
 * Contract for the saved playslip list: loading, the loaded list, a coupon opened for its barcode
 * or for editing, and the error dialogs.
 */
public interface PlayslipsView extends BaseView {

    void showLoading();

    void hideLoading();

    /**
     * launchMode true opens the coupon's barcode, false opens the coupon for editing.
     */
    void onPlayslipSaved(PlayerLists playerLists, boolean launchMode, PlayslipResponse.Coupon coupon);

    void onPlayslipsLoaded(PlayslipResponse playslipResponse);

    void showCreatePlayslipFailedDialog(String errorMessage, boolean sessionExpired);

    void onPlayslipUpdated(PlayslipResponse playslipResponse);

    /**
     * sessionExpired true means the player has to sign in first.
     */
    void showSaveFailedDialog(String errorMessage, boolean sessionExpired);

    void showMessage(String message);
}
