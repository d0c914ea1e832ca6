/*
 * Lists the two target kinds, each paired with the exact string it matches.
 */
package com.torlanix.data.model.shoppingcart.promotion.promocode

    enum class TargetType(val value: String) {
    Shop("Shop"),
    SalePage("SalePage");

    companion object {
        /**
         * Scans the values in order using case-sensitive equality, so null or unknown text returns
         * null; for example, "shop" gives null.
         */
        fun from(value: String?): TargetType? {
            for (v in values()) {
                if (v.value == value) return v
            }
            return null
        }
    }
}
