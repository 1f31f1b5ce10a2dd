/*
 * Converts map bounds into a four-corner MapRegion: first is the north-west corner, second
 * north-east, third south-west and fourth south-east, each built from one of the two bound
 * corners.
 */
package com.accenture.montana.util;

import com.accenture.montana.model.MapRegion;
import com.accenture.montana.model.geocode.Coordinate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class BoundsMapper {
    public static MapRegion toRegion(LatLngBounds bounds) {
        // Null bounds map to null. Otherwise first and second share ne.latitude, and third and
        // fourth share sw.latitude.
        if (bounds == null) {
            return null;
        }
        LatLng ne = bounds.northeast;
        LatLng sw = bounds.southwest;

        // The builder names each corner explicitly, so the order in which the setters are called
        // has no effect on the result.
        return new MapRegion.MapRegionBuilder()
                .setFirst(new Coordinate(ne.latitude, sw.longitude))
                .setSecond(new Coordinate(ne.latitude, ne.longitude))
                .setFourth(new Coordinate(sw.latitude, ne.longitude))
                .setThird(new Coordinate(sw.latitude, sw.longitude))
                .build();
    }
}
