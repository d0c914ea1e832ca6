package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * 縣市資料集: 包含縣市 清單資料
 */
data class ZipCodeStates(
    @SerializedName("State")
    var state: String? = null,
    @SerializedName("StateName")
    var stateName: String? = null,
    @SerializedName("CityList")
    var cityList: List<CityList> = emptyList()
)
