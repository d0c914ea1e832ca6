/*
 * Maps navigation action strings to app destinations: from() compares the string with each entry's
 * value and falls back to None when nothing matches.
 */
package com.torlanix.data.model.customui

enum class NavigationAction(
    val value: String,
) {
    /**
     * This value differs from the entry name, so the string "OpenSideBar" resolves to
     * NavToNavigationPage; renaming the constant leaves the matching unchanged.
     */
    NavToNavigationPage(value = "OpenSideBar"),
    NavToCustomUrl(value = "NavToCustomUrl"),
    NavToHome(value = "NavToHome"),
    NavToSearchPage(value = "NavToSearchPage"),
    NavToShoppingCart(value = "NavToShoppingCart"),
    NavToMember(value = "NavToMember"),
    NavToFavorite(value = "NavToFavorite"),
    NavToCoupon(value = "NavToCoupon"),
    NavToAnnounce(value = "NavToAnnounce"),
    NavToHistory(value = "NavToHistory"),
    NavToBoardList(value = "NavToBoardList"),
    NavToDiscount(value = "NavToDiscount"),
    ShowMemberBarcode(value = "ShowMemberBarcode"),
    ShowCarrierBarcode(value = "ShowCarrierBarcode"),
    NavToBarcodeScanner(value = "NavToBarcodeScanner"),
    NavTo91APPWalletPayOffline(value = "NavTo91APPWalletPayOffline"),
    NavTo91APPWalletManage(value = "NavTo91APPWalletManage"),
    NavTo91APPWalletStoredValue(value = "NavTo91APPWalletStoredValue"),
    None(value = "None"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or "navtohome" yields None; values()
         * builds a new array on every call.
         */
        fun from(action: String?): NavigationAction = values().find { it.value == action } ?: None
    }
}
