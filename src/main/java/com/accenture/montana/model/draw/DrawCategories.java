/*
 * Gson model holding up to three draw sections (weekly, monthly and second chance) and flattening
 * them into one list of adapter items. Sections missing from the JSON stay null and are skipped.
 */
package com.accenture.montana.model.draw;

import com.accenture.montana.view.adapter.item.DrawResultModel;
import com.accenture.montana.view.adapter.item.DrawResultItem;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class DrawCategories {

    @SerializedName("weekly")
    private DrawResult weekly;
    @SerializedName("monthly")
    private DrawResult monthly;
    @SerializedName("secondChance")
    private SecondChance secondChance;

    /**
     * Items come out in a fixed order: every second-chance draw first, then the monthly result,
     * then the weekly one. With no sections present the returned list is empty.
     */
    public List<DrawResultModel> buildDrawItems() {
        List<DrawResultModel> items = new LinkedList<>();
        if (hasSecondChance()) { secondChance.addDrawItems(items); }
        if (hasMonthly()) { items.add(new DrawResultItem(monthly)); }
        if (hasWeekly()) { items.add(new DrawResultItem(weekly)); }
        return items;
    }

    private boolean hasMonthly() {
        return monthly != null;
    }

    private boolean hasWeekly() {
        return weekly != null;
    }

    private boolean hasSecondChance() {
        return secondChance != null;
    }

}
