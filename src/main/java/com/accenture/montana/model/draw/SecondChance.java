/*
 * Gson model for the second-chance section, holding a list of scheduled draws that it turns into
 * adapter price items.
 */
package com.accenture.montana.model.draw;

import com.accenture.montana.model.draw.item.ScheduledDraw;
import com.accenture.montana.util.ListUtils;
import com.accenture.montana.view.adapter.item.DrawResultModel;
import com.accenture.montana.view.adapter.item.DrawResultPriceItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondChance {

    @SerializedName("draws")
    private List<ScheduledDraw> draws;

    /**
     * Appends to the caller's list in place, one DrawResultPriceItem per draw in list order. When
     * ListUtils reports no entries, the list is left unchanged.
     */
    public void addDrawItems(List<DrawResultModel> items) {
        if (ListUtils.isNotEmpty(draws)) {
            for (ScheduledDraw draw : draws) {
                items.add(new DrawResultPriceItem(draw));
            }
        }
    }
}
