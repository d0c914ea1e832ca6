package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * The answer of the available retail stores call: the store kept for the member and the shipping
 * types it offers.
 */
class AvailableRetailStoreLocation(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: AvailableLocationData? = null,
    @SerializedName("Message")
    val message: String? = null,
)

class AvailableLocationData(
    @SerializedName("Location")
    val location: LocationListDataList? = null,
    @SerializedName("ShippingTypes")
    val shippingTypes: List<String>? = null,
)
