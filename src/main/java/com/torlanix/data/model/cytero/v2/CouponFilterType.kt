/*
 * Enum of filter categories that Gson reads from strings identical to the constant names.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class CouponFilterType {
    @SerializedName("Coupon") Coupon,
    @SerializedName("Channel") Channel,
    @SerializedName("Custom") Custom,
    @SerializedName("Sort") Sort
}
