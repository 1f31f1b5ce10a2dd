package com.accenture.montana.model.retailer;

import com.accenture.montana.util.ranking.Rankable;
import com.accenture.montana.util.ranking.Scorable;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the annotated fields from a retailer entry in the list response. rank and weight are
 * written only through setRank and setSortKey, and getRetailerName returns the same name as getName.
 */
public class Retailer implements Scorable, Rankable {


    @SerializedName("retailerId")
    private String retailerId;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("phone")
    private String phone;

    /**
     * Written only by setPenalty and read back by getPenalty.
     */
    private double distance;

    /**
     * Kept in memory only; neither value comes from the annotated JSON keys.
     */
    private int rank;
    private double weight;

    @Override
    public double getLatitude() {
        return lat;
    }

    @Override
    public double getLongitude() {
        return lng;
    }

    @Override
    public void setPenalty(double score) {
        distance = score;
    }

    @Override
    public double getPenalty() {
        return distance;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getRetailerName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public void setSortKey(double sortKey) {
        weight = sortKey;
    }

    @Override
    public double getSortKey() {
        return weight;
    }
}
