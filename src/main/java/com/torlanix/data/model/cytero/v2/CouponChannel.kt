/*
 * Enum of coupon channels; each constant's value string equals its Gson serialized name, so both
 * give the same text.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class CouponChannel(val value: String) {
    @SerializedName("All") All("All"),
    @SerializedName("IsOffline") Offline("IsOffline"),
    @SerializedName("IsOnline") Online("IsOnline")
}
