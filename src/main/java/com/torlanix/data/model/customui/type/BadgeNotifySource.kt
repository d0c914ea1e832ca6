/*
 * Parses the source behind a badge notification by exact string match; null, unmatched or
 * differently cased text becomes None.
 */
package com.torlanix.data.model.customui.type

enum class BadgeNotifySource(val value: String) {
    ShoppingCart("ShoppingCart"),
    BrivaNor("BrivaNor"),
    Favorite("Favorite"),
    Announce("Announce"),
    Coupon("Coupon"),
    None("None")
    ;

    companion object {
        fun from(source: String?): BadgeNotifySource {
            return entries.find { it.value == source } ?: None
        }
    }
}
