package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import time.Timestamp

/**
 * How the shop shows its shipping types and pay types in the cart.
 */
class ShopPayShippingData(
    @SerializedName("ShopShippingTypeDisplaySettingDetailList")
    val shopShippingTypeDisplaySettingDetailList: List<ShopShippingTypeDisplaySettingDetail> = emptyList(),
    @SerializedName("ShopPayTypeDisplaySettingDetailList")
    val shopPayTypeDisplaySettingDetailList: List<ShopPayTypeDisplaySettingDetail> = emptyList(),
)

/** The answer of the shop's pay and shipping display settings request. */
class ShopPayShippingReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: ShopPayShippingData? = null,
)

/**
 * A shipping type's name as the shop shows it, and the tag (and message) it shows on the shop
 * shipping type of that id until the end time: displayText's first entry is the tag, its second the message.
 */
class ShopShippingTypeDisplaySettingDetail(
    @SerializedName("ShippingProfileTypeDef") val shippingProfileTypeDef: String? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("ShopShippingTypeId") val shopShippingTypeId: Int = 0,
    @SerializedName("DisplayEndDateTime") val displayEndDateTime: Timestamp = Timestamp(0),
    @SerializedName("DisplayText") val displayText: List<String> = emptyList(),
    @SerializedName("ColorCode") val colorCode: String = "",
)

/** A pay type's name as the shop shows it, and the tag (and message) it shows until the end time, as for shipping types. */
class ShopPayTypeDisplaySettingDetail(
    @SerializedName("PayProfileTypeDef") val payTypeDef: String? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("DisplayEndDateTime") val displayEndDateTime: Timestamp = Timestamp(0),
    @SerializedName("DisplayText") val displayText: List<String> = emptyList(),
    @SerializedName("ColorCode") val colorCode: String = "",
)
