package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * The answer of the store list by city call.
 */
class LocationListByCityRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: LocationListData? = null,
)
