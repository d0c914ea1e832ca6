package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * The request for the details of some stores of a shop, by store code (the coupon pages send
 * store ids).
 */
class LocationDetailListRequest(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("LocationCodes")
    val locationCodes: List<*>,
)
