package com.torlanix.data.model.shoppingcart.buyextra;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the buy-extra call: its code and the sale pages offered as extras.
 */
public class BuyExtra {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Data")
    private BuyExtraData data;

    public String getReturnCode() {
        return returnCode;
    }

    public BuyExtraData getData() {
        return data;
    }
}
