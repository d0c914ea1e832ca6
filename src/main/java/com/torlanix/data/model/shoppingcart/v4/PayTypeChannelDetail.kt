/*
 * Pairs a Gson-mapped pay type definition with its channel settings; the list may be null.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class PayTypeChannelDetail(
    @SerializedName("PayTypeDef")
    val payTypeDef: String,
    @SerializedName("ChannelList")
    val channelList: List<ChannelSettingDetail>?
)
