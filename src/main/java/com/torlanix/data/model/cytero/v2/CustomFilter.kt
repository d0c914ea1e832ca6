/*
 * Gson-mapped named filter whose choices are read from the Options key as CouponCustomFilterOption
 * entries.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class CustomFilter(
    @SerializedName("Name") val name: String?,
    @SerializedName("Options") val options: List<CouponCustomFilterOption>?
)
