/*
 * Gson request body that sends a polygon string together with a page number.
 */
package com.accenture.montana.model.retailer;

import com.google.gson.annotations.SerializedName;

public class PolygonQuery {

    @SerializedName("polygon")
    private String polygon;

    @SerializedName("page")
    private int page;

    public PolygonQuery(String polygon) {
        this.polygon = polygon;
        // Every query starts at the first page, and the class offers no way to change it.
        page = 1;
    }
}
