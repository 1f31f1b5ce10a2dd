/*
 * Gson request body that sends a coupon's numeric id under the JSON key id.
 */
package com.accenture.montana.model.coupon;

import com.google.gson.annotations.SerializedName;

public class CouponId {
    @SerializedName("id")
    private int id;

    public CouponId(int id) {
        this.id = id;
    }
}
