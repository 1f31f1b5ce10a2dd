package com.accenture.montana.model.registration;

import com.google.gson.annotations.SerializedName;

/**
 * A player flag passed in the registration request JSON.
 */
public class PlayerFlag {


    @SerializedName("amount")
    private int amount;
    @SerializedName("channel")
    private int channel;
    @SerializedName("gameType")
    private String gameType;
    @SerializedName("type")
    private int type;
    @SerializedName("value")
    private boolean value;

    /**
     * Constructor for the player flags.
     * @param amount The flag amount.
     * @param channel The channel.
     * @param gameType The game type.
     * @param type The flag type.
     * @param value The flag value.
     */
    public PlayerFlag(int amount, int channel, String gameType, int type, boolean value) {
        this.amount = amount;
        this.channel = channel;
        this.gameType = gameType;
        this.type = type;
        this.value = value;
    }
}
