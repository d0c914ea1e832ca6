/*
 * Gson-serialized body that pairs a shop id with the required fr and fr2 strings.
 */
package com.torlanix.data.model.line

import com.google.gson.annotations.SerializedName

data class LineFrRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("Fr")
    val fr: String,
    @SerializedName("Fr2")
    val fr2: String
)
