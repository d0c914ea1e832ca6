package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the member reward point call: its code and the member's points.
 */
public class MemberRewardPointRoot {

    @SerializedName("ReturnCode")
    public String returnCode;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public MemberRewardPointDatum datum;
}
