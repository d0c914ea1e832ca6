/*
 * Holds the coupon IDs parsed from CouponIdList, which is null when that key is absent.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class TransferredCouponData(
    @SerializedName("CouponIdList") val couponIdList: List<Long>?
)
