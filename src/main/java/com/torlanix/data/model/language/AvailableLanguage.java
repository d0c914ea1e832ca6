package com.torlanix.data.model.language;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the shop's available languages call.
 */
public class AvailableLanguage {

    @SerializedName("Data")
    private AvailableLanguageData availableData;

    public AvailableLanguageData getAvailableData() {
        return availableData;
    }
}
