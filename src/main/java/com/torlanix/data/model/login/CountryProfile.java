package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country members can register a phone number in: its id, alias ("TW"), dialling code ("886")
 * and the pattern a local number must match.
 */
public class CountryProfile implements Serializable {

    @SerializedName("Id")
    private int id;

    @SerializedName("AliasCode")
    private String aliasCode;

    @SerializedName("CountryCode")
    private String countryCode;

    @SerializedName("Pattern")
    private String pattern;

    public int getId() {
        return id;
    }

    public String getAliasCode() {
        return aliasCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPattern() {
        return pattern;
    }
}
