/*
 * Enum for regular-order option codes, read from JSON as the strings "1" and "2".
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

enum class RegularOrderOption(val value: Int) {

    @SerializedName("1")
    Regular(1),

    @SerializedName("2")
    HasBuyOnce(2);

    companion object {
        /**
         * Null or unknown codes yield null.
         */
        fun from(value: Int?): RegularOrderOption? = values().find { value == it.value }
    }
}
