/*
 * Gson model for a single second-chance draw, which the draw list adapter shows through the
 * DetailedDrawItem interface. Its instructions are returned as the price text. isSameAs compares
 * the displayed values field by field.
 */
package com.accenture.montana.model.draw.item;

import com.accenture.montana.view.adapter.DrawResultAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * This model describes the draw results samples.
 */
public class ScheduledDraw implements DrawResultAdapter.DetailedDrawItem {

    @SerializedName("yourEntries") private int yourEntries;
    @SerializedName("date") private String date;
    @SerializedName("name") private String name;
    @SerializedName("instructions") private String instructions;
    @SerializedName("title") private String title;
    @SerializedName("totalEntries") private int totalEntries;

    public String getTitle() { return title; }

    @Override
    public String getName() { return date; }

    @Override
    public String getDate() { return title; }

    @Override
    public int getYourEntryCount() { return yourEntries; }

    @Override
    public int getTotalEntryCount() { return this.totalEntries; }

    @Override
    public String getPrice() {
        return instructions;
    }

    @Override
    public boolean isSameAs(DrawResultAdapter.DrawItem other) {
        // All five base comparisons run because &= does not short-circuit. The subtitle is
        // compared as a sixth value only when the other item is also a DetailedDrawItem, so a
        // plain DrawItem can match on the first five alone. Values on this side must be non-null
        // because equals is called on them.
        boolean isSame =  true;

        isSame &= this.getDate().equals(other.getDate());
        isSame &= this.getPrice().equals(other.getPrice());
        isSame &= this.getName().equals(other.getName());
        isSame &= this.getYourEntryCount() == other.getYourEntryCount();
        isSame &= this.getTotalEntryCount() == other.getTotalEntryCount();

        if (other instanceof DrawResultAdapter.DetailedDrawItem) {
            isSame &= this.getSubtitle().equals(((DrawResultAdapter.DetailedDrawItem) other).getSubtitle());
        }

        return isSame;
    }

    @Override
    public String getSubtitle() {
        return name;
    }
}
