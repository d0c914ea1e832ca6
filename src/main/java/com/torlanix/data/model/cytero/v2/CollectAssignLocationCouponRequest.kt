/*
 * Gson writes this request body using the @SerializedName keys, which mix camelCase with
 * "LocationCode", so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class CollectAssignLocationCouponRequest(
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("cyteRoId")
    val cyteRoId: Long,
    @SerializedName("LocationCode")
    val locationCode: String,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("supportVersion")
    val supportVersion: Int
)
