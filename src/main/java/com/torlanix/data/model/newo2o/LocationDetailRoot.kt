package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/** One store, as LocationV2/GetLocationDetail answers it. */
class LocationDetailRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val datum: LocationListDataList? = null,
)
