/*
 * Gson model for one weekly or monthly draw result, which the draw list adapter shows through the
 * DrawItem interface. Its price text is built from the names of the nested draw entries. isSameAs
 * compares the displayed values field by field rather than object identity.
 */
package com.accenture.montana.model.draw;

import com.accenture.montana.model.draw.item.DrawEntry;
import com.accenture.montana.view.adapter.DrawResultAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This mode describes the draw results samples.
 */
public class DrawResult implements DrawResultAdapter.DrawItem {

    @SerializedName("yourEntries") private int yourEntries;
    @SerializedName("date") private String date;
    @SerializedName("name") private String name;
    @SerializedName("draws") private List<DrawEntry> draws;
    @SerializedName("totalEntries") private int totalEntries;

    public String getDrawName() { return name; }

    @Override
    public String getName() { return date; }

    @Override
    public String getDate() { return name; }

    @Override
    public int getYourEntryCount() { return yourEntries; }

    @Override
    public int getTotalEntryCount() { return this.totalEntries; }

    /**
     * Builds one bullet line per draw entry and joins them with newlines, with none after the
     * last: entries A and B give "• A\nB" prefixed likewise, i.e. "• A" then "• B". An empty list
     * gives an empty string, and draws must be non-null because size() is called on it.
     */
    @Override
    public String getPrice() {
        StringBuilder result = new StringBuilder();

        final int listSize = this.draws.size();

        for (int i = 0; i < listSize; i++) {
            result.append("\u2022 " + this.draws.get(i).getName());
            if ((listSize - 1) != i) {
                result.append("\n");
            }
        }

        return result.toString();
    }

    @Override
    public boolean isSameAs(DrawResultAdapter.DrawItem other) {
        // &= evaluates every comparison without short-circuiting, and the result stays true only
        // if all five values match. Values on this side must be non-null because equals is called
        // on them.
        boolean isSame =  true;

        isSame &= this.getDate().equals(other.getDate());
        isSame &= this.getPrice().equals(other.getPrice());
        isSame &= this.getName().equals(other.getName());
        isSame &= this.getYourEntryCount() == other.getYourEntryCount();
        isSame &= this.getTotalEntryCount() == other.getTotalEntryCount();

        return isSame;
    }
}
