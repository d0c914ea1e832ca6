package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * The answer of the store list call.
 */
class LocationListRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: LocationListData? = null,
)

/** One page of stores and the count of all of them. */
class LocationListData(
    @SerializedName("TotalCount")
    val totalCount: Int = 0,
    @SerializedName("List")
    val list: List<LocationListDataList>? = null,
)
