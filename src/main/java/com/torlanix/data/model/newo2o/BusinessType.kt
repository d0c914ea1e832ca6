/*
 * Business types that Gson maps by exact name, with lenient string conversions that fall back to
 * Undefined.
 */
package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

enum class BusinessType(val value: String) {

    @SerializedName("Direct")
    Direct("Direct"),
    @SerializedName("Dealer")
    Dealer("Dealer"),
    @SerializedName("Undefined")
    Undefined("Undefined");

    companion object {

        @JvmStatic
        fun from(value: String?): BusinessType {
            // Case-insensitive, so "dealer" yields Dealer, while null or unmatched text yields
            // Undefined.
            return entries.firstOrNull { value != null && value.equals(it.value, ignoreCase = true) } ?: Undefined
        }

        @JvmStatic
        fun getValue(type: BusinessType?): String {
            // A null type maps to the string "Undefined" rather than to null.
            return type?.value ?: Undefined.value
        }
    }
}
