/*
 * Gson shape for draw history: the current draw result plus a list of earlier results under the
 * "last" key. Each result carries a draw date, the results as one string, and both a single
 * jackpot amount and a list of amounts.
 */
package com.accenture.montana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrawHistory implements Serializable {
    @SerializedName("current")
    public DrawResult current;
    @SerializedName("last")
    public List<DrawResult> last;

    public static class DrawResult implements Serializable {
        @SerializedName("drawDate")
        public long drawDate;
        @SerializedName("results")
        public String results;
        @SerializedName("jackpotAmount")
        public long jackpotAmount;
        @SerializedName("jackpotAmounts")
        public ArrayList<Long> jackpotAmounts;
    }
}
