/*
 * A named group of coupon sort options parsed from JSON; both the name and the option list may be
 * null.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class SortFilter(
    @SerializedName("Name") val name: String?,
    @SerializedName("SortOptions") val options: List<CouponSortFilterOption>?,
)
