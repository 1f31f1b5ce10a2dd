package com.accenture.montana.model;

import com.accenture.montana.model.geocode.Coordinate;

import java.util.LinkedList;

public class SelectionSet {
    private Coordinate first;
    private Coordinate second;
    private Coordinate third;
    private Coordinate fourth;

    /**
     * Instances come only from SelectionSetBuilder.
     */
    private SelectionSet(Coordinate first, Coordinate second, Coordinate third, Coordinate fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public SelectionList buildList() {
        LinkedList<Coordinate> results = new LinkedList<>();

        // walks the corners in order and repeats the first one to close the ring
        results.add(first);
        // The ring is first, second, fourth, third, so fourth sits opposite first. With corners
        // given in row order (first and second on top, third and fourth below), the path follows
        // the edge instead of crossing itself. The result has five entries.
        results.add(second);
        results.add(fourth);
        results.add(third);
        results.add(first);

        return new SelectionList(results);
    }

    /**
     * Corners that are never set stay null and enter the list as null.
     */
    public static class SelectionSetBuilder {
        private Coordinate first;
        private Coordinate second;
        private Coordinate third;
        private Coordinate fourth;

        public SelectionSetBuilder setFirst(Coordinate first) {
            this.first = first;
            return this;
        }

        public SelectionSetBuilder setSecond(Coordinate second) {
            this.second = second;
            return this;
        }

        public SelectionSetBuilder setFourth(Coordinate fourth) {
            this.fourth = fourth;
            return this;
        }

        public SelectionSetBuilder setThird(Coordinate third) {
            this.third = third;
            return this;
        }

        public SelectionSet build() {
            return new SelectionSet(first, second, third, fourth);
        }
    }
}
