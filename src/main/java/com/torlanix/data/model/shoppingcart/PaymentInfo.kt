/*
 * One payment detail entry, whose type string PaymentInfoType.from can match.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class PaymentInfo(
        @SerializedName("Type") val type: String,
        @SerializedName("Title") val title: String,
        @SerializedName("Value") val value: String
)
