/*
 * Resolves a page region name to its enum entry by exact match; null or unknown names yield None.
 */
package com.torlanix.data.model.customui.type

enum class CustomUIPageType(val value: String) {
    Header("Header"),
    Main("Main"),
    Footer("Footer"),
    FrequentlyUsed("FrequentlyUsed"),
    None("None")
    ;

    companion object {
        fun from(type: String?): CustomUIPageType {
            return entries.firstOrNull { it.value == type } ?: None
        }
    }
}
