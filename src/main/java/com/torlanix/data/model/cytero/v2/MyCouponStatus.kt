/*
 * Coupon states whose constants Gson maps to and from the identical JSON strings given in their
 * annotations.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class MyCouponStatus {
    @SerializedName("Take")
    Take,
    @SerializedName("Using")
    Using,
    @SerializedName("Expired")
    Expired
}
