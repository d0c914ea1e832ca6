/*
 * Holds a shop's language and currency settings, which Gson fills from the keys named on each
 * field; the class has only getters. The two flags are boxed, so an answer without them leaves
 * them null rather than false.
 */
package com.torlanix.data.model.language;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The languages and currencies the shop offers, its default language, and whether the user may
 * switch either.
 */
public class AvailableLanguageData {

    @SerializedName("AvailableLanguages")
    private List<String> availableLanguages;

    @SerializedName("DefaultLanguage")
    private String defaultLanguage;

    @SerializedName("IsEnableLanguage")
    private Boolean isEnableLanguage;

    @SerializedName("AvailableCurrencies")
    private List<String> availableCurrencies;

    @SerializedName("IsSwitchCurrencyEnable")
    private Boolean isSwitchCurrencyEnable;

    public List<String> getAvailableLanguages() {
        return availableLanguages;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Returns the boxed value, and unboxing it into a boolean throws when the answer had no
     * IsEnableLanguage.
     */
    public Boolean isEnableLanguage() {
        return isEnableLanguage;
    }

    public List<String> getAvailableCurrencies() {
        return availableCurrencies;
    }

    public Boolean isSwitchCurrencyEnable() {
        return isSwitchCurrencyEnable;
    }
}
