/*
 * Gson request body that nests credits and wins inside an amount object.
 */
package com.accenture.montana.model.wallet;

import com.google.gson.annotations.SerializedName;

public class Balance {
    @SerializedName("amount")
    private Amount amount;

    public Balance(long credits, long wins) {
        this.amount = new Amount(credits, wins);
    }

    /**
     * The inner class exists to give the JSON its nested amount object, and the constructor is the
     * only place one is created.
     */
    private class Amount {
        @SerializedName("credits")
        private long credits;
        @SerializedName("wins")
        private long wins;

        Amount(long credits, long wins) {
            this.credits = credits;
            this.wins = wins;
        }
    }
}
