/*
 * Holds a receiver's name, phone and address parts, which Gson reads from capitalized JSON keys;
 * any absent key leaves its field null.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class Receiver(
    @SerializedName("FullName") val fullName: String?,
    @SerializedName("CellPhone") val cellPhone: String?,
    @SerializedName("City") val city: String?,
    @SerializedName("District") val district: String?,
    @SerializedName("AddressDetail") val addressDetail: String?,
)
