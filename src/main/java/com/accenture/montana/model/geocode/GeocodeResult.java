package com.accenture.montana.model.geocode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This model holds the geocode API result response.
 */
public class GeocodeResult {

    /**
     * Filled by Gson from the "geometry" and "types" keys. Either is null when its key is absent.
     */
    @SerializedName("geometry") Geometry geometry;
    @SerializedName("types") List<String> types;

    /**
     * Getter to the geometry.
     * @return The geometry holding the actual coordinate.
     */
    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * Getter to the types.
     * @return The list of types related to the containned value.
     */
    public List<String> getTypes() {
        return types;
    }
}
