/*
 * Gson response holding one success flag; isSuccess returns false when the key is absent.
 */
package com.accenture.montana.model.user;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
