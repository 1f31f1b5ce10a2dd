package com.accenture.montana.view.contract;

import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.coupon.PlayslipResponse;

/**
 * Contract for the playslip list with an empty state. The list can be shown for creating or
 * editing a coupon.
 */
public interface PlayslipsView extends BaseView {

    void showEmpty();

    void hideEmpty();

    /**
     * isCreate tells creating apart from editing. The coupon is the one being edited.
     */
    void showPlayslipList(PlayerLists playerLists, boolean isCreate, PlayslipResponse.Coupon couponId);

    void showPlayslips(PlayslipResponse playslipResponse);

    void setSelected(String couponId, boolean isSelected);

    void removePlayslip(PlayslipResponse playslipResponse);

    /**
     * isDelete marks the summary as part of a delete flow.
     */
    void showSummary(String summaryText, boolean isDelete);

    void showTitle(String title);
}
