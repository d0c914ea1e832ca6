package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.newo2o.LocationListData

/**
 * The answer of the member's store call: the store the member picked, if any.
 */
class MemberLocation(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: LocationListData? = null,
)
