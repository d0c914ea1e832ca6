package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * 店點取貨資訊
 */
data class RetailStoreShippingInfo(
    @SerializedName("LocationId") val locationId: String?,
    @SerializedName("LocationName") val locationName: String?,
    @SerializedName("DeliveryAddress") val deliveryAddress: String?,
    @SerializedName("DeliveryFullAddress") val deliveryFullAddress: String?,
    @SerializedName("ShippingProfileType") val shippingProfileType: String?,
    @SerializedName("IsEnableRetailStore") val isEnableRetailStore: Boolean?,
    @SerializedName("IsEnableHybridRetailStore") val isEnableHybridRetailStore: Boolean?,
    @SerializedName("NearestAvailableTimeMessage") val nearestAvailableTimeMessage: String?,
    @SerializedName("LatestChosenService") val latestChosenService: String?,
    @SerializedName("IsRetailStoreEditable") val isRetailStoreEditable: Boolean?
)
