/*
 * Turns the integer discount codes into named discount kinds, falling back to Unknown.
 */
package com.torlanix.data.model.brivanor

enum class LineDiscountTypeDef(val code: Int) {
    ByPrice(0),
    ByPercent(1),
    Gift(2),
    FreeShippingByPrice(3),
    FreeShippingByPercent(4),
    FreeShipping(5),
    Unknown(-1);

    companion object {
        @JvmStatic
        fun from(code: Int?): LineDiscountTypeDef {
            // Scans every constant in order, so from(2) returns Gift, while from(null) or from(9)
            // matches none and returns Unknown.
            return values().firstOrNull { it.code == code } ?: Unknown
        }
    }
}
