package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/** The answer of the country list call: the countries a member address may lie in, with their cities. */
class CountryCityList {
    @SerializedName("ReturnCode")
    var returnCode: String? = null

    @SerializedName("Data")
    var data: ArrayList<CountryCityEntity>? = null
}
