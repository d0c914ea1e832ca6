/*
 * Holds one district entry decoded by Gson; each field stays null when its key is missing.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class DistrictListKt(
    @SerializedName("ZipCode")
    var zipCode: String? = null,

    @SerializedName("District")
    var district: String? = null,

    @SerializedName("DistrictName")
    var districtName: String? = null
)
