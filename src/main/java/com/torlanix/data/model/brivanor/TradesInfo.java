package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The member's trade figures, and when they were last brought up to date.
 */
public class TradesInfo {

    @SerializedName("LastTradesDataUpdatedDateTime")
    private String lastTradesDataUpdatedDateTime;

    public String getLastTradesDataUpdatedDateTime() {
        return lastTradesDataUpdatedDateTime;
    }
}
