package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * An area the cart can ship to: its name, and whether its delivery types are shown by name.
 */
class ShippingArea(
    @SerializedName("Id")
    val id: Long? = null,
    @SerializedName("DeliveryTypeId")
    val deliveryTypeId: Int = 0,
    @SerializedName("DeliveryTypeName")
    val deliveryTypeName: String? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("IsDisplayDeliveryType")
    val isDisplayDeliveryType: Boolean = false,
)
