/*
 * Request body for fetching one page of a member's coupons in a shop, using offset and limit,
 * serialized by Gson.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Two JSON keys differ from the property names: couponType is sent as typeDef and
 * customCouponTypeId as cyteroCustomId. The constructor is internal to the module.
 */
data class MemberCouponRequest internal constructor(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("supportVersion") val supportVersion : Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("typeDef") val couponType: String?,
    @SerializedName("cyteroCustomId") val customCouponTypeId: Long?,
    @SerializedName("channel") val channel: CouponChannel,
    @SerializedName("catalogId") val catalogId: Long,
    @SerializedName("sort") val sort: CouponSort,
    @SerializedName("couponIds") val couponIds: List<Long> = emptyList(),
    @SerializedName("source") val source: String = "AndroidApp"
)
