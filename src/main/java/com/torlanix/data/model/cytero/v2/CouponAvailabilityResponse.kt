/*
 * Gson-mapped response envelope whose Data is a nullable Boolean; every field stays null when its
 * JSON key is absent.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class CouponAvailabilityResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Boolean?
)
