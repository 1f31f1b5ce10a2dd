/*
 * Gson model for a playslip reply nested as Playslips, then UserCoupon, then a list of coupons
 * that each carry ID, BARCODE and NAME.
 */
package com.accenture.montana.model.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayslipResponse implements Serializable {
    @SerializedName("Playslips")
    public CouponList playslips;

    public static class Coupon implements Serializable {
        @SerializedName("ID")
        public int id;
        @SerializedName("BARCODE")
        public String barcode;
        @SerializedName("NAME")
        public String name;
    }

    /**
     * Both nested classes implement Serializable, so the whole reply can be Java-serialized
     * together with the outer object.
     */
    public static class CouponList implements Serializable {
        @SerializedName("UserCoupon")
        public List<Coupon> coupons;
    }
}
