/*
 * Gson model of a user returned by the server. toUser copies its id, names and email into a new
 * User through UserBuilder, leaving password and mobileId unset.
 */
package com.accenture.montana.model.user;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("id")
    public int id;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("email")
    public String email;

    public User toUser(){
        return new User.UserBuilder()
                .setId(id)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setEmail(email)
                .build();
    }
}
