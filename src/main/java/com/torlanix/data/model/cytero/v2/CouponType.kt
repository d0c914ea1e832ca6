/*
 * Enum of coupon types with a case-insensitive lookup from strings and three mappings to legacy
 * type strings. Each constant's value matches its Gson serialized name. The three mappings give
 * different strings for every constant except All, which maps to an empty string in each one.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class CouponType(val value: String) {
    @SerializedName("Discount") Discount("Discount"),
    @SerializedName("Gift") Gift("Gift"),
    @SerializedName("Shipping") Shipping("Shipping"),
    @SerializedName("Store") Store("Store"),
    @SerializedName("CyteRoCustom") CyteRoCustom("CyteRoCustom"),
    @SerializedName("All") All("All");

    companion object {
        fun from(value: String): CouponType {
            // Matching ignores case, so "discount" yields Discount, and any unmatched string falls
            // back to All instead of throwing.
            return values().firstOrNull { it.value.equals(value, true) } ?: All
        }
    }

    /**
     * First legacy mapping: only Discount, Gift and Shipping get names, and the other three
     * constants return an empty string.
     */
    fun toLegacyCouponTypeString(): String {
        return when (this) {
            Discount -> "CyteRo"
            Gift -> "GiftCyteRo"
            Shipping -> "FreeShippingCyteRo"
            Store -> ""
            CyteRoCustom -> ""
            All -> ""
        }
    }

    /**
     * Unlike the first mapping, Shipping maps to empty here while Store and CyteRoCustom get
     * names.
     */
    fun toLegacyCouponTypeStringV2(): String {
        return when (this) {
            Discount -> "cytero"
            Gift -> "giftecoupon"
            Shipping -> ""
            Store -> "Coupon"
            CyteRoCustom -> "All"
            All -> ""
        }
    }

    /**
     * Gift shares "cytero" with Discount here, so this mapping cannot tell the two apart.
     */
    fun toLegacyCouponTypeStringV3(): String {
        return when (this) {
            Discount -> "cytero"
            Gift -> "cytero"
            Shipping -> ""
            Store -> "Coupon"
            CyteRoCustom -> "CyteRoCustom"
            All -> ""
        }
    }
}
