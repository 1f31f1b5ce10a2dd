/*
 * Gson model for a wallet reply holding loyalty, won and promo amounts as longs under a wallet
 * object.
 */
package com.accenture.montana.model.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletResponse implements Serializable {

    @SerializedName("wallet")
    public Wallet wallet;

    /**
     * Wallet implements Serializable too, so the outer object can be Java-serialized along with
     * it.
     */
    public static class Wallet implements Serializable {
        @SerializedName("loyaltyamount")
        public long loyaltyAmount;
        @SerializedName("wonamount")
        public long wonAmount;
        @SerializedName("lotospromonet")
        public long lotoPromoNet;
    }
}
