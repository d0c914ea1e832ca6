/*
 * Gson target for a payment info reply: return code, message and entry list.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class PaymentInfoResponse(
        @SerializedName("ReturnCode") val returnCode: String,
        @SerializedName("Data") val data: List<PaymentInfo>,
        @SerializedName("Message") val message: String
)
