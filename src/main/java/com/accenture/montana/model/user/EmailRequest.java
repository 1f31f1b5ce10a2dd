/*
 * Gson request body wrapping a single email address under the key email.
 */
package com.accenture.montana.model.user;

import com.google.gson.annotations.SerializedName;

public class EmailRequest {
    @SerializedName("email")
    private String email;

    public EmailRequest(String email) {
        this.email = email;
    }
}
