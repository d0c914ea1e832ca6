/*
 * Gson-mapped filter group that pairs a Name with a nullable options list read from the
 * CouponOptions key.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class CouponTypeFilter(
    @SerializedName("Name") val name: String?,
    @SerializedName("CouponOptions") val options: List<CouponTypeFilterOption>?
)
