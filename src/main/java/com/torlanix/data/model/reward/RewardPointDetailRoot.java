package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the reward point activity call: its code and the activity.
 */
public class RewardPointDetailRoot {

    @SerializedName("ReturnCode")
    public String returnCode;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public RewardPointDetailDatum datum;
}
