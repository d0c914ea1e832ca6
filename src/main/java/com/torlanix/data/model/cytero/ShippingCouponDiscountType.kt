/*
 * Maps a raw discount-type string to its constant by case-insensitive comparison, giving null for
 * a null or unmatched string.
 */
package com.torlanix.data.model.cytero

enum class ShippingCouponDiscountType(val value: String) {
    FreeShippingByPrice("FreeShippingByPrice"),

    FreeShippingByPercent("FreeShippingByPercent"),

    FreeShipping("FreeShipping"),
    ;

    companion object {
        /**
         * Returns the first match in declaration order, so "freeshipping" yields FreeShipping.
         */
        fun from(value: String?): ShippingCouponDiscountType? = values().find { value.equals(it.value, ignoreCase = true) }
    }
}
