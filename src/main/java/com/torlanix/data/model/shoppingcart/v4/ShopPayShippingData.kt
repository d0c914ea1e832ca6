package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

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

/** A shipping type's name as the shop shows it. */
class ShopShippingTypeDisplaySettingDetail(
    @SerializedName("ShippingProfileTypeDef") val shippingProfileTypeDef: String? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
)

/** A pay type's name as the shop shows it. */
class ShopPayTypeDisplaySettingDetail(
    @SerializedName("PayProfileTypeDef") val payProfileTypeDef: String? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
)
