package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * What the checkout offers: its pay types, its shipping types and a message to show.
 */
class CheckoutType(
    @SerializedName("DisplayPayTypeList")
    val displayPayTypeList: List<DisplayPayType>? = null,
    @SerializedName("DisplayShippingTypeList")
    val displayShippingTypeList: List<DisplayShippingType>? = null,
    @SerializedName("DisplayMessage")
    val displayMessage: String = "",
)
