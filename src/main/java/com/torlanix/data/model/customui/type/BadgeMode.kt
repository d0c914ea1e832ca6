/*
 * Maps a badge display string to its enum entry; null or unknown text falls back to Disable.
 */
package com.torlanix.data.model.customui.type

enum class BadgeMode(val value: String) {
    Count("Count"),
    Dot("Dot"),
    Disable("Disable")
    ;

    companion object {
        fun from(type: String?): BadgeMode {
            return entries.firstOrNull { it.value == type } ?: Disable
        }
    }
}
