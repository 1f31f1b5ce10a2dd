/*
 * Gson model for one named draw; DrawResult reads these names to build its bulleted price text.
 */
package com.accenture.montana.model.draw.item;

import com.google.gson.annotations.SerializedName;

public class DrawEntry {

    @SerializedName("name") private String name;

    public String getName() {
        return this.name;
    }

}
