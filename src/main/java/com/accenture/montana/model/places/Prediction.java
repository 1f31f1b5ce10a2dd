/*
 * Gson model for one place-autocomplete prediction, mapping snake_case JSON keys to fields. Only
 * the id, the place id and the structured formatting have getters.
 */
package com.accenture.montana.model.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Prediction {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Typed as List<Object>, so Gson fills this and terms with generic maps and lists rather than
     * typed objects. Absent keys leave the initial null.
     */
    @SerializedName("matched_substrings")
    @Expose
    private List<Object> matchedSubstrings = null;
    @SerializedName("place_id")
    @Expose
    private String placeId;
    @SerializedName("terms")
    @Expose
    private List<Object> terms = null;
    @SerializedName("structured_formatting")
    @Expose
    private StructuredFormatting structuredFormatting;
    @SerializedName("types")
    @Expose
    private List<String> types = null;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @return
     * The placeId
     */
    public String getPlaceId() {
        return placeId;
    }

    /**
     * Returns the formatting details for the place.
     * @return The formatting details.
     */
    public StructuredFormatting getStructuredFormatting() {
        return structuredFormatting;
    }

}
