/*
 * Enumerates the two icon styles a sale page group can have, each tied to its exact wire string.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.annotations.SerializedName

enum class SalePageGroupIconStyle(val value: String) {
    @SerializedName("Circle")
    Circle("Circle"),

    @SerializedName("Square")
    Square("Square");

    companion object {
        fun from(style: String?): SalePageGroupIconStyle {
            // Matching is exact and case-sensitive, so null or unknown input falls back to Square.
            return entries.firstOrNull { it.value == style } ?: Square
        }
    }
}
