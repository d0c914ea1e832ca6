package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/** A pay type a sale page offers, by its name, and the banks it is limited to. */
class PayProfileType(
    @SerializedName("PayProfileTypeDef") val payProfileTypeDef: String? = null,
    @SerializedName("DisplayString") val displayString: String? = null,
    @SerializedName("LimitedBanks") val limitedBanks: List<String> = emptyList(),
)
