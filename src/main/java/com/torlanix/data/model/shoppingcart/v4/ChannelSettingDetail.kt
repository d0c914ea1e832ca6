package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * One bank or channel a pay type can go through.
 */
data class ChannelSettingDetail(
    @SerializedName("ChannelKey")
    val channelKey: String,
    @SerializedName("ChannelName")
    val channelName: String,
    @SerializedName("ChannelIconUrl")
    val channelIconUrl: String,
)
