package com.accenture.montana.model;

import com.accenture.montana.model.geocode.Coordinate;

import io.reactivex.functions.Function;

import java.util.List;

public class SelectionList {
    private List<Coordinate> items;

    public SelectionList(List<Coordinate> items) {
        this.items = items;
    }

    public List<Coordinate> getItems() {
        return items;
    }

    /**
     * Formats a coordinate as "longitude latitude", in that order, separated by one space. A null
     * item maps to null.
     */
    public static class SelectionNameMapper implements Function<Coordinate, String> {
        @Override
        public String apply(Coordinate selectionItem) throws Exception {
            if(selectionItem == null) {
                return null;
            }
            return selectionItem.getLongitude() + " " + selectionItem.getLatitude();
        }
    }
}
