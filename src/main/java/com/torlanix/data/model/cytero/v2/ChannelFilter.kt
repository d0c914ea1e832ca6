/*
 * Gson reads a named group of coupon channel options into this class, and either field stays null
 * when its JSON key is missing.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class ChannelFilter(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("ChannelOptions")
    val options: List<CouponChannelFilterOption>?
)
