/*
 * Gson wrapper that takes the retailer array from under the JSON key data.
 */
package com.accenture.montana.model.retailer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerListResponse {
    @SerializedName("data")
    private List<Retailer> retailers;

    /**
     * Gson leaves the list null when the response has no data key.
     */
    public List<Retailer> getRetailers() {
        return retailers;
    }
}
