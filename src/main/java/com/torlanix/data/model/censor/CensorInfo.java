package com.torlanix.data.model.censor;

import com.google.gson.annotations.SerializedName;

/**
 * The notice shown to a version under review: which version code it is for, until when, and
 * whether the user may dismiss it.
 */
public class CensorInfo {

    @SerializedName("VersionCode")
    private int versionCode;

    @SerializedName("ExpireTime")
    private int expireTime;

    @SerializedName("IsCancelable")
    private boolean cancelable;

    public int getVersionCode() {
        return versionCode;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
