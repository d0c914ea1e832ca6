package com.torlanix.data.model.externalbrowser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The urls that open in the external browser rather than in the app.
 */
public class ExternalBrowser {

    @SerializedName("Urls")
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
