package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;

/**
 * The member's points in a reward point activity.
 */
public class MemberRewardPointDatum {

    @SerializedName("MemberRewardPoint")
    public int memberRewardPoint;
}
