package com.accenture.montana.model.geocode;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the location coordinates.
 */
public class Geometry {

    /**
     * Null when the JSON has no "location" key.
     */
    @SerializedName("location") Coordinate location;

    /**
     * Getter to the location.
     * @return The actual location coordinates.
     */
    public Coordinate getLocation() {
        return location;
    }
}
