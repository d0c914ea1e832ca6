/*
 * Enumerates the three display modes for a sale page group, each tied to its exact wire string.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.annotations.SerializedName

enum class SalePageGroupShowType(val value: String) {
    @SerializedName("Show")
    Show("Show"),

    @SerializedName("Hide")
    Hide("Hide"),

    @SerializedName("Normal")
    Normal("Normal");

    companion object {
        fun from(type: String?): SalePageGroupShowType {
            // Matching is exact and case-sensitive, so null or unrecognised input, such as "show",
            // falls back to Normal.
            return entries.firstOrNull { it.value == type } ?: Normal
        }
    }
}
