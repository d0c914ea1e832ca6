package com.torlanix.data.model.redirectwhitelist;

import com.google.gson.annotations.SerializedName;

/**
 * A link that opens another app: links of this scheme, or web links to this domain, go to the
 * app with this package name.
 */
public class WhitelistInfo {

    @SerializedName("Scheme")
    private String scheme;

    @SerializedName("Domain")
    private String domain;

    @SerializedName("PackageName")
    private String packageName;

    public String getScheme() {
        return scheme;
    }

    public String getDomain() {
        return domain;
    }

    public String getPackageName() {
        return packageName;
    }
}
