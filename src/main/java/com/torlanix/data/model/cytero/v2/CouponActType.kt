/*
 * Maps coupon act type strings from JSON onto these constants through Gson's enum handling.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class CouponActType {
    @SerializedName("DrawOut")
    DrawOut,
    @SerializedName("FirstDownload")
    FirstDownload,
    @SerializedName("Code")
    Code,
    @SerializedName("OpenCard")
    OpenCard,
    @SerializedName("Birthday")
    Birthday,
    @SerializedName("PointExchange")
    PointExchange,
    @SerializedName("System")
    System,
    /**
     * Unknown has no annotation, so Gson matches it only by that literal name. Under Gson's
     * default enum handling, an unlisted string gives null.
     */
    Unknown,
}
