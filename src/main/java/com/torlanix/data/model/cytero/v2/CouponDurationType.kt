/*
 * Enum of duration kinds that Gson maps from the JSON strings Absolute and Relative.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class CouponDurationType {
    @SerializedName("Absolute") Absolute,
    @SerializedName("Relative") Relative
}
