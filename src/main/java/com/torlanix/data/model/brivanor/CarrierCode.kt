package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The member's invoice carrier code (empty or null when none is saved).
 */
data class CarrierCode(
    @SerializedName("CarrierCode")
    val carrierCode: String?
)
