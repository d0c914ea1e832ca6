package com.torlanix.data.model.promotion.discount

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The answer of the shop's promotion discount list call.
 */
class PromotionDiscount {
    @SerializedName("ReturnCode") val returnCode: String? = null
    @SerializedName("Data") val data: JsonElement? = null
}
