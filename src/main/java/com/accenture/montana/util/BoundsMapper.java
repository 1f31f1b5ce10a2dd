package com.accenture.montana.util;

import com.accenture.montana.model.SelectionSet;
import com.accenture.montana.model.geocode.Coordinate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class BoundsMapper {
    public static SelectionSet toRegion(LatLngBounds bounds) {
        // Null bounds map to null. Otherwise first and second share ne.a, and third and fourth
        // share sw.a.
        if (bounds == null) {
            return null;
        }
        LatLng ne = bounds.b;
        LatLng sw = bounds.a;

        return new SelectionSet.SelectionSetBuilder()
                .setFirst(new Coordinate(ne.a, sw.b))
                .setSecond(new Coordinate(ne.a, ne.b))
                .setFourth(new Coordinate(sw.a, ne.b))
                .setThird(new Coordinate(sw.a, sw.b))
                .build();
    }
}
