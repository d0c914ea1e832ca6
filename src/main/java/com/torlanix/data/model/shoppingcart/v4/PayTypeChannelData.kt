/*
 * Gson wrapper for the pay type channel list, which may be null.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class PayTypeChannelData(
    @SerializedName("PayTypeChannelList")
    val payTypeChannelList: List<PayTypeChannelDetail>?
)
