package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * The answer of the call that collects a coupon for a store.
 */
data class CollectAssignLocationCouponResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
)
