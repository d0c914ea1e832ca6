/*
 * Gson-mapped envelope that carries a nullable list of CouponAvailableLocation entries under the
 * Data key, next to ReturnCode and Message.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class CouponAvailableLocationResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: List<CouponAvailableLocation>?
)
