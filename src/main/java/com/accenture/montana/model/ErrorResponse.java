/*
 * Gson shape for an error payload that nests a string message and a string code under the "error"
 * key.
 */
package com.accenture.montana.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("error")
    public ErrorBody error;

    public class ErrorBody {
        @SerializedName("errorMessage")
        public String errorMessage;

        @SerializedName("errorCode")
        public String errorCode;
    }
}
