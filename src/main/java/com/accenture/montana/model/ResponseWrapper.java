/*
 * Generic Gson envelope that reads a payload of any type from the "response" key.
 */
package com.accenture.montana.model;

import com.google.gson.annotations.SerializedName;

public class ResponseWrapper<T> {
    @SerializedName("response")
    public T response;
}
