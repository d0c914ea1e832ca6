package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;

/**
 * A reward point activity in the list of activities.
 */
public class RewardPointList {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;
}
