package com.accenture.montana.model.places;

/**
 * This model holds the address details.
 */
public class PlaceAddress {
    private String firstValue;
    private String secondValue;
    private String firstLine;
    private String secondLine;

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

}
