package com.accenture.montana.model.geocode;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * A point on the map, read by Gson from the geocode API's {"lat": .., "lng": ..} objects.
 */
public class Coordinate {

    @SerializedName("lat") private double latitude;
    @SerializedName("lng") private double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
