package com.torlanix.data.model.brivanor

/** A city of the member profile form's address, with its districts. */
class CityArea {
    var city: String? = null
    var cityName: String? = null
    var districtLists: ArrayList<DistrictList> = arrayListOf()
}
