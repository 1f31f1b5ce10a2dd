/*
 * Holds four corner coordinates, set through the fluent MapRegionBuilder, and turns them into a
 * closed RegionPolygon. A corner left unset in the builder stays null and is passed on as a null
 * point in the ring.
 */
package com.accenture.montana.model;

import com.accenture.montana.model.geocode.Coordinate;

import java.util.LinkedList;

public class MapRegion {
    private Coordinate first;
    private Coordinate second;
    private Coordinate third;
    private Coordinate fourth;

    /**
     * Instances come only from MapRegionBuilder.
     */
    private MapRegion(Coordinate first, Coordinate second, Coordinate third, Coordinate fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public RegionPolygon buildPolygon() {
        LinkedList<Coordinate> results = new LinkedList<>();

        // walks the corners in order and repeats the first one to close the ring
        results.add(first);
        results.add(second);
        // The ring visits second, then fourth, then third, rather than third before fourth, giving
        // five points in all once the first is repeated.
        results.add(fourth);
        results.add(third);
        results.add(first);

        return new RegionPolygon(results);
    }

    /**
     * Each setter returns the builder for chaining and may be called in any order or more than
     * once; the last value wins. build() does not check for missing corners.
     */
    public static class MapRegionBuilder {
        private Coordinate first;
        private Coordinate second;
        private Coordinate third;
        private Coordinate fourth;

        public MapRegionBuilder setFirst(Coordinate first) {
            this.first = first;
            return this;
        }

        public MapRegionBuilder setSecond(Coordinate second) {
            this.second = second;
            return this;
        }

        public MapRegionBuilder setFourth(Coordinate fourth) {
            this.fourth = fourth;
            return this;
        }

        public MapRegionBuilder setThird(Coordinate third) {
            this.third = third;
            return this;
        }

        public MapRegion build() {
            return new MapRegion(first, second, third, fourth);
        }
    }
}
