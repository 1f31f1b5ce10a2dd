/*
 * Approximates the distance in meters between two latitude/longitude points. Each coordinate
 * difference is scaled by a per-degree length, taken from a polynomial evaluated at the first
 * point's latitude only, and the two legs are combined with Pythagoras as if the area were flat.
 */
package com.accenture.montana.util;

/**
 * Distance Calc helper
 */
public class GeoDistance {

    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double deltaLatMeters = (lat1-lat2) * metersPerDegreeLatitude(lat1);
        double deltaLonMeters = (lng1-lng2) * metersPerDegreeLongitude(lat1);
        return Math.sqrt(deltaLatMeters * deltaLatMeters + deltaLonMeters * deltaLonMeters);
    }

    private static double metersPerDegreeLatitude(double degrees) {
        // At latitude 0 only the constant term remains, giving 110579.25662316 meters per degree.
        return -4.87305676e-07 * Math.pow(degrees, 4) - 0.0033668574 * Math.pow(degrees, 3) +
                0.4601181791 * degrees * degrees - 1.4558127346 * degrees + 110579.25662316;
    }

    private static double metersPerDegreeLongitude(double degrees) {
        return 0.0003121092 * Math.pow(degrees, 4) + 0.0101182384 * Math.pow(degrees, 3)-
                17.2385140059 * degrees * degrees + 5.5485277537 * degrees + 111301.967182595;
    }
}
