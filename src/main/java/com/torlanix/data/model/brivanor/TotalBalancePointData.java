/*
 * Gson fills the private balance from the TotalBalancePoint key; a missing key leaves 0.0.
 */
package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The member's loyalty point balance.
 */
public class TotalBalancePointData {

    @SerializedName("TotalBalancePoint")
    private double totalBalancePoint;

    public double getTotalBalancePoint() {
        return totalBalancePoint;
    }
}
