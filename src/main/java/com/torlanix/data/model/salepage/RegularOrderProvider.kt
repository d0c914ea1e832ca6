/*
 * Enum for regular-order providers, whose JSON names match each raw value.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

enum class RegularOrderProvider(val value: String) {

    @SerializedName("Nine1")
    Nine1("Nine1"),

    @SerializedName("GameBall")
    GameBall("GameBall");

    companion object {
        /**
         * Matching is exact and case-sensitive, and null or unknown names yield null.
         */
        fun from(value: String?): RegularOrderProvider? = values().find { value == it.value }
    }
}
