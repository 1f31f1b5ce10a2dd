/*
 * Gson request body that pairs a coupon's name with its barcode, serialized under the keys name
 * and barcode.
 */
package com.accenture.montana.model.coupon;

import com.google.gson.annotations.SerializedName;

public class CouponItem {
    @SerializedName("name")
    private String name;
    @SerializedName("barcode")
    private String barcode;

    public CouponItem(String name, String barcode) {
        this.name = name;
        this.barcode = barcode;
    }
}
