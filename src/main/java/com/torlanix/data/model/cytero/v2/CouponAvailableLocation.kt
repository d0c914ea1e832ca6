/*
 * Gson-mapped location entry read from PascalCase JSON keys, holding a name, code, city, address,
 * coordinates and a quantity.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key leaves null and callers must null-check coordinates
 * and Qty before using them.
 */
data class CouponAvailableLocation(
    @SerializedName("LocationId") val locationId: Long?,
    @SerializedName("LocationName") val locationName: String?,
    @SerializedName("LocationCode") val locationCode: String?,
    @SerializedName("CityName") val cityName: String?,
    @SerializedName("Address") val address: String?,
    @SerializedName("Longitude") val longitude: Double?,
    @SerializedName("Latitude") val latitude: Double?,
    @SerializedName("Qty") val qty: Int?
)
