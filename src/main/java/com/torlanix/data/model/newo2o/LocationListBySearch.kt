package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * The answer of the store search call.
 */
class LocationListBySearch(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: LocationListData? = null,
)
