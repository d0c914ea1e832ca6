/*
 * Gson fills both levels from their keys. Any of them may be null, so readers check Data,
 * CouponList and TotalCount before use.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * The answer of the member's coupon list call.
 */
data class MemberCouponResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {
    data class Data(
        @SerializedName("CouponList") val couponList: List<MemberCoupon>?,
        @SerializedName("TotalCount") val totalCount: Int?,
    )
}
