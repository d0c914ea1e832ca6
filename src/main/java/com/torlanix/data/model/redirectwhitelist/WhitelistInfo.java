package com.torlanix.data.model.redirectwhitelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A link that opens another app: links of these schemes, or web links to these domains, go to the
 * app with this package name.
 */
public class WhitelistInfo {

    @SerializedName("Scheme")
    private List<String> scheme;

    @SerializedName("Domain")
    private List<String> domain;

    @SerializedName("PackageName")
    private String packageName;

    public List<String> getScheme() {
        return scheme;
    }

    public List<String> getDomain() {
        return domain;
    }

    public String getPackageName() {
        return packageName;
    }
}
