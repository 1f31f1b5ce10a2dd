/*
 * Plain holder for one address suggestion, filled through its setters. It keeps a main line of
 * text, a secondary line and two identifiers.
 */
package com.accenture.montana.model.places;

/**
 * This model holds the address details.
 */
public class PlaceAddress {
    private String mainText;
    private String secondaryText;
    private String id;
    private String placeId;

    public void setId(String id) {
        this.id = id;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

}
