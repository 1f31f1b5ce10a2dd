/*
 * Gson shape for draw status. startDraw and endDraw are boxed Integers, so they stay null when the
 * JSON omits them, while the int and long fields default to zero.
 */
package com.accenture.montana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrawStatus implements Serializable {
    @SerializedName("remainingDraws")
    public int remainingDraws;

    @SerializedName("gross")
    public long gross;

    @SerializedName("status")
    public int status;

    @SerializedName("startDraw")
    public Integer startDraw;

    @SerializedName("endDraw")
    public Integer endDraw;
}
