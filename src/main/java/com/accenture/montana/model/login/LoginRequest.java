/*
 * Gson request body for login that sends the entered credentials under the JSON keys username and
 * password.
 */
package com.accenture.montana.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
