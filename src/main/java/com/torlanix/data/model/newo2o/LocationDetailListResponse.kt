package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * The answer of the store detail call: its code, a message and the stores.
 */
class LocationDetailListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<LocationListDataList> = emptyList(),
)
