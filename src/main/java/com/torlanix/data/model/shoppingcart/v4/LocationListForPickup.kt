package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The answer of the cart's pickup store list request: one page of the shop's pickup stores. */
class LocationListForPickup(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val locationListForPickUpData: LocationListForPickUpData? = null,
)

/** A page of pickup stores. */
class LocationListForPickUpData(
    @SerializedName("LocationList") val locationLists: List<LocationList>? = null,
)

/** A store where the cart can be picked up, with its opening hours on weekdays and at weekends. */
class LocationList(
    @SerializedName("CityName") val cityName: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Address") val address: String? = null,
    @SerializedName("NormalTime") val normalTime: String? = null,
    @SerializedName("WeekendTime") val weekendTime: String? = null,
)
