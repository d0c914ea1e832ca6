package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * The answer of the city and area list call.
 */
class CityAreaListRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: List<CityAreaData>? = null,
)

/** A city and the areas in it that have stores. */
class CityAreaData(
    @SerializedName("CityId")
    val cityId: Int = 0,
    @SerializedName("CityName")
    val cityName: String? = null,
    @SerializedName("AreaList")
    val areaList: List<AreaData>? = null,
)

class AreaData(
    @SerializedName("AreaId")
    val areaId: Int = 0,
    @SerializedName("AreaName")
    val areaName: String? = null,
)
