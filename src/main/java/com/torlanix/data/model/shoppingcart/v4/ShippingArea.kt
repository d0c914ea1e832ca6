package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * An area the cart can ship to: its name, and whether its delivery types are shown by name.
 */
class ShippingArea(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("IsDisplayDeliveryType")
    val isDisplayDeliveryType: Boolean = false,
)
