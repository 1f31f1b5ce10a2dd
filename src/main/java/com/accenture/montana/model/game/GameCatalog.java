/*
 * Gson model of a game catalog: a list of operator games plus one launch URL string.
 */
package com.accenture.montana.model.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameCatalog {
    @SerializedName("games")
    public List<OperatorGame> games;

    @SerializedName("gameLaunchUrl")
    public String gameLaunchUrl;
}
