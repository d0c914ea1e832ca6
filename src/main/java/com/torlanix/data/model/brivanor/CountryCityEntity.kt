/*
 * Holds one country record decoded by Gson from JSON with capitalized keys; every field defaults
 * to null, so any key missing from the payload stays null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class CountryCityEntity(
    @SerializedName("CountryProfileId")
    var countryProfileId: Int? = null,

    @SerializedName("CountryCode")
    var countryCode: String? = null,

    @SerializedName("AliasCode")
    var aliasCode: String? = null,

    @SerializedName("DisplayName")
    var displayName: String? = null,

    @SerializedName("ZipCodeStates")
    var zipCodeStates: List<ZipCodeStates>? = null,

    @SerializedName("AddressForm")
    var addressForm: List<VipMemberItemCommon>? = null
)
