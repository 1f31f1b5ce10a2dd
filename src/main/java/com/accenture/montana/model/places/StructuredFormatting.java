package com.accenture.montana.model.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This model holds the formatting details for a place.
 */
public class StructuredFormatting {

    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("main_text")
    @Expose
    private String mainText;
    @SerializedName("secondary_text")
    @Expose
    private String secondaryText;

    /**
     *
     * @return
     * The mainText
     */
    public String getMainText() {
        return mainText;
    }

    /**
     *
     * @return
     * The secondaryText
     */
    public String getSecondaryText() {
        return secondaryText;
    }

}
