package com.torlanix.data.model.censor;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the app is installed from outside the store, with the latest version and its time.
 */
public class NonGooglePlay {

    @SerializedName("AppVersion")
    private String appVersion;

    @SerializedName("UpdateTime")
    private long updateTime;

    @SerializedName("IsNonGooglePlay")
    private boolean isNonGooglePlay;

    public String getAppVersion() {
        return appVersion;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isNonGooglePlay() {
        return isNonGooglePlay;
    }
}
