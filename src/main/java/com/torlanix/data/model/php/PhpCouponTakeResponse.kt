/*
 * Gson envelope for a coupon-take reply that mixes the lowercase keys status and msg with Data and
 * ReturnCode. The coupon data and the message are nullable and default to null.
 */
package com.torlanix.data.model.php

import com.google.gson.annotations.SerializedName

data class PhpCouponTakeResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("Data")
    val data: PhpCouponTakeData? = null,
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("msg")
    val message: String? = null,
)
