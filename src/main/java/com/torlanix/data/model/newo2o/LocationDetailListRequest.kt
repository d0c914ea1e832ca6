package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * The request for the details of some stores of a shop, by store code.
 */
class LocationDetailListRequest(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("LocationCodes")
    val locationCodes: List<String>,
)
