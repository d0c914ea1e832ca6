package com.torlanix.data.model.brivanor

/** A district of a [CityArea] and its zip code. */
class DistrictList {
    var zipCode: Int? = null
    var district: String? = null
    var districtName: String? = null
}
