/*
 * Gson model of one operator game, read from the capitalised JSON keys OperatorGameID,
 * OperatorGameName and OperatorGameDescription and a lowercase thumbnail key.
 */
package com.accenture.montana.model.game;

import com.google.gson.annotations.SerializedName;

public class OperatorGame {

    @SerializedName("OperatorGameID")
    public String operatorGameId;

    @SerializedName("OperatorGameName")
    public String operatorGameName;

    @SerializedName("OperatorGameDescription")
    public String operatorGameDescription;

    @SerializedName("thumbnail")
    public String thumbnail;

}
