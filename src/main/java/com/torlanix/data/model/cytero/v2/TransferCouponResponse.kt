/*
 * Gson result of a coupon transfer, carrying only the nullable ReturnCode and Message strings.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class TransferCouponResponse(
	@SerializedName("ReturnCode") val returnCode: String?,
	@SerializedName("Message") val message: String?
)
