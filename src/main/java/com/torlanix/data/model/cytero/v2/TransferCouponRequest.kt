/*
 * Gson request body for a coupon transfer; every field is non-null, and the internal constructor
 * keeps creation inside the module.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class TransferCouponRequest internal constructor(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("cyteRoId") val cyteRoId: Long,
    @SerializedName("cyteRoSlaveId") val cyteRoSlaveId: Long,
    @SerializedName("cellPhone") val cellPhone: String,
    @SerializedName("aliasCode") val aliasCode: String
)
