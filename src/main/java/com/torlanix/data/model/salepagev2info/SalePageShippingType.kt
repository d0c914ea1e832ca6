package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/** A shipping type a sale page offers: the shop's shipping type id, its name and its profile type. */
class SalePageShippingType(
    @JvmField @SerializedName("Id") val Id: Int = 0,
    @JvmField @SerializedName("DisplayString") val DisplayString: String? = null,
    @JvmField @SerializedName("ShippingProfileTypeDef") val ShippingProfileTypeDef: String = "",
)
