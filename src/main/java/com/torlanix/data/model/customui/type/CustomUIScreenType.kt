/*
 * Turns a screen name string into its enum entry, returning None for null or unmatched input.
 */
package com.torlanix.data.model.customui.type

enum class CustomUIScreenType(val value: String) {
    Home("Home"),
    SideBar("SideBar"),
    None("None")
    ;

    companion object {
        fun from(type: String?): CustomUIScreenType {
            return entries.firstOrNull { it.value == type } ?: None
        }
    }
}
