/*
 * Resolves a section name string to its enum entry by exact value match, so null, unknown or
 * differently cased names become None.
 */
package com.torlanix.data.model.customui.type

enum class CustomUISectionType(val value: String) {
    ShopLogo("ShopLogo"),
    SearchBar("SearchBar"),
    TopBarIcon("TopBarIcon"),
    BottomBarIcon("BottomBarIcon"),
    SideBarIcon("SideBarIcon"),
    TopBarImage("TopBarImage"),
    None("None")
    ;

    companion object {
        fun from(type: String?): CustomUISectionType {
            return entries.find { it.value == type } ?: None
        }
    }
}
