package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The shop's member settings for the member card page: the label of its location-member binding
 * button.
 */
public class VipShopInfo {

    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private Datum datum;

    public String getReturnCode() {
        return returnCode;
    }

    public Datum getDatum() {
        return datum;
    }

    public static class Datum {
        @SerializedName("LocationBindingButtonName")
        private String locationBindingButtonName;

        public String getLocationBindingButtonName() {
            return locationBindingButtonName;
        }
    }
}
