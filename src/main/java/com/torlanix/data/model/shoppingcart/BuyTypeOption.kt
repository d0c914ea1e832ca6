/*
 * Buy types that Gson reads from the JSON strings "1" and "2".
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

enum class BuyTypeOption(val value: Int) {
    @SerializedName("1")
    Regular(1),

    @SerializedName("2")
    OnlyOnce(2);

    companion object {
        /**
         * Null or unmatched input, such as 5, falls back to Regular instead of failing.
         */
        fun from(value: Int?): BuyTypeOption {
            return BuyTypeOption.values().find {
                value == it.value
            } ?: Regular
        }
    }

}
