/*
 * Gson response holding ReturnCode, Message and a Boolean Data, all nullable, so a missing key
 * reads as null.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class NewCouponCenterSwitch (
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Boolean?,
)
