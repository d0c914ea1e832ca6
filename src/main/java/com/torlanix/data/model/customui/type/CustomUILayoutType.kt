/*
 * Maps a layout name to its layout kind by exact, case-sensitive match on each entry's value, with
 * None returned for null or unknown text.
 */
package com.torlanix.data.model.customui.type

enum class CustomUILayoutType(val value: String) {
    BottomBar("BottomBar"),
    BottomBarDefault("BottomBarDefault"),
    BottomBarCenterPop("BottomBarCenterPop"),
    TopBar("TopBar"),
    TopBarDefault("TopBarDefault"),
    FrequentlyUsed("FrequentlyUsed"),
    FrequentlyUsedDefault("FrequentlyUsedDefault"),
    None("None")
    ;

    companion object {
        fun from(type: String?): CustomUILayoutType {
            return entries.find { it.value == type } ?: None
        }
    }
}
