/*
 * Draw list screen contract: a section label with an enabled flag, the draw rows, and an empty
 * state.
 */
package com.accenture.montana.view.contract;

import com.accenture.montana.view.adapter.item.DrawResultModel;

import java.util.List;

public interface DrawListView extends BaseView {

    void showDrawSection(String s, boolean enabled);

    void showDraws(List<DrawResultModel> drawList);

    void showEmpty();

    void hideEmpty();
}
