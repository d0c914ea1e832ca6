/*
 * Wraps a response envelope: the Data array decodes into channelList, beside ReturnCode and
 * Message.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class RetailStoreChannel(
    @SerializedName("Data")
    val channelList: List<ChannelDetail>?,
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
)
