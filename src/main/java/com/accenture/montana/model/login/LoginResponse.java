/*
 * Gson model for the login reply, exposing the signed-in user's data read from the userData key.
 */
package com.accenture.montana.model.login;

import com.accenture.montana.model.user.UserResponse;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("userData")
    private UserResponse userData;

    public UserResponse getUserData() {
        return userData;
    }
}
