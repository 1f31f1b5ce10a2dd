package com.accenture.montana.view.contract;

import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.coupon.PlayslipResponse;

/**
 * Screen contract for one playslip: the lists, field selection state and loading.
 */
public interface PlayslipView extends BaseView {

    void clearSelections();

    void showPlayerLists(PlayerLists playerLists);

    void showPlayslip(PlayslipResponse playslipResponse);

    /**
     * Marks one field by id as selected or not, without rebuilding the playslip.
     */
    void setFieldSelected(String fieldId, boolean selected);

    void showMessage(String message);

    void showTitle(String title);

    void showLoading();
}
