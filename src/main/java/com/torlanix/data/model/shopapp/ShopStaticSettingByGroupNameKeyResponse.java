package com.torlanix.data.model.shopapp;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a shop static setting call: the setting's value.
 */
public class ShopStaticSettingByGroupNameKeyResponse {

    @SerializedName("Data")
    private Setting data;

    public Setting getData() {
        return data;
    }

    /** One shop setting. */
    public static class Setting {

        @SerializedName("Value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
