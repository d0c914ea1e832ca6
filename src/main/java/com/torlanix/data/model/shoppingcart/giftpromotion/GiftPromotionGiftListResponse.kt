/*
 * Gson model of the gift list reply, holding a return code, a message and the GiftPromotionStep
 * entries read from the Data key.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

data class GiftPromotionGiftListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: List<GiftPromotionStep>?,
    @SerializedName("Message")
    val message: String?
)
