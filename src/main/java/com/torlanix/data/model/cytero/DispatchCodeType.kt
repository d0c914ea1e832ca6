/*
 * Lists the dispatch code kinds, each with a wire string that Gson reads through SerializedName
 * and that from matches; constant names such as KOLCode differ from that string.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

enum class DispatchCodeType(val value: String) {

    @SerializedName("CyteRo")
    CyteRo("CyteRo"),

    @SerializedName("GiftCoupon")
    GiftCoupon("GiftCoupon"),

    @SerializedName("PromoCodeKOL")
    KOLCode("PromoCodeKOL"),

    @SerializedName("PromoCodeMGO")
    MGOCode("PromoCodeMGO"),

    @SerializedName("FreeShippingCyteRo")
    ShippingCoupon("FreeShippingCyteRo");

    companion object {
        /**
         * Does a linear scan, so a null or unknown string returns null.
         */
        fun from(value: String?) = values().find { it.value == value }
    }
}
