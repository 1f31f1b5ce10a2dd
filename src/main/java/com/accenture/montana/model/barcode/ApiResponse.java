/*
 * Gson model for a generic API reply that carries a success flag and an optional message.
 */
package com.accenture.montana.model.barcode;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        // A reply without a success field leaves the Boolean null, which is read as success.
        return success == null ? true : success;
    }

    public String getMessage() {
        return message;
    }
}
