/*
 * Gson model of one city, with its name and its districts.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
data class CityList(
    @SerializedName("City")
    var city: String? = null,
    @SerializedName("CityName")
    var cityName: String? = null,
    @SerializedName("DistrictList")
    var districtList: List<DistrictListKt> = emptyList()
)
