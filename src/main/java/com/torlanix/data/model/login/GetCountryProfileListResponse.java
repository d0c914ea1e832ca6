package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the country list call: its code and the countries.
 */
public class GetCountryProfileListResponse {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Data")
    private List<CountryProfile> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<CountryProfile> getData() {
        return data;
    }
}
