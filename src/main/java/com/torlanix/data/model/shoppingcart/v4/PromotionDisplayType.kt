/*
 * Gson maps the JSON strings Normal and DesignatePayment onto the matching constants through their
 * SerializedName annotations.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * Marketing/promotion display type metadata.
 */
enum class PromotionDisplayType {
    @SerializedName("Normal")
    Normal,
    @SerializedName("DesignatePayment")
    DesignatePayment
}
