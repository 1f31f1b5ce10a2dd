/*
 * Gson request body that sends one barcode string under the JSON key barcode.
 */
package com.accenture.montana.model.barcode;

import com.google.gson.annotations.SerializedName;

public class BarcodeRequest {
    @SerializedName("barcode")
    private String barcode;

    public BarcodeRequest(String barcode) {
        this.barcode = barcode;
    }
}
