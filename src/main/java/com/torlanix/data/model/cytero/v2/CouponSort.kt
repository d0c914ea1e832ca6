/*
 * Enum of sort orders in which each constant's value holds the same string as its Gson serialized
 * name, so reading value and serializing the constant give identical text.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class CouponSort(val value: String) {
    @SerializedName("UsingCloseToFar") UsingCloseToFar("UsingCloseToFar"),
    @SerializedName("UsingFarToClose") UsingFarToClose("UsingFarToClose"),
    @SerializedName("TakingCloseToFar") TakingCloseToFar("TakingCloseToFar"),
    @SerializedName("TakingFarToClose") TakingFarToClose("TakingFarToClose")
}
