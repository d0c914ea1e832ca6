/*
 * Holds a Gson-parsed envelope of ReturnCode, Data and Message; any absent key leaves its property
 * null.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class PayTypeChannelListResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: PayTypeChannelData? = null,
    @SerializedName("Message") val message: String? = null
)
