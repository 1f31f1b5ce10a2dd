/*
 * Wraps the ordered corner list of a polygon. PointFormatter, an RxJava Function, turns each
 * Coordinate into a "longitude latitude" string and returns null for a null corner.
 */
package com.accenture.montana.model;

import com.accenture.montana.model.geocode.Coordinate;

import io.reactivex.functions.Function;

import java.util.List;

public class RegionPolygon {
    private List<Coordinate> items;

    public RegionPolygon(List<Coordinate> items) {
        this.items = items;
    }

    public List<Coordinate> getItems() {
        return items;
    }

    public static class PointFormatter implements Function<Coordinate, String> {
        @Override
        public String apply(Coordinate corner) throws Exception {
            if(corner == null) {
                return null;
            }
            // Longitude comes first, then a single space, then latitude.
            return corner.getLongitude() + " " + corner.getLatitude();
        }
    }
}
