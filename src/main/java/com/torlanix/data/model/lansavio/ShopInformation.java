package com.torlanix.data.model.lansavio;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the shop information call: its code and the shop's information.
 */
public class ShopInformation {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Data")
    private ShopInformationData data;

    public String getReturnCode() {
        return returnCode;
    }

    public ShopInformationData getData() {
        return data;
    }
}
