package com.accenture.montana.model.geocode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This model describes the geocode API response.
 */
public class GeocodeResponse {

    @SerializedName("results") private List<GeocodeResult> results;

    /**
     * Getter to the results list.
     * @return A List of results.
     */
    public List<GeocodeResult> getResults() {
        return results;
    }

    /**
     * Obtains the first result from the result list. If the list is empty, null shall be returned.
     * @return Null or the first result from the result list.
     */
    public GeocodeResult getFirstResult() {

        if (results != null && results.size() > 0) {
            return results.get(0);
        }

        return null;
    }
}
