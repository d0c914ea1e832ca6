package com.torlanix.shopapp

/**
 * Makes the binder that keeps the main page's side menu entry for as long as its view lives.
 */
class FragmentLoaderHelper(private val fragment: ShopMainFragmentV2) {
    fun createBinder(): SidebarLifecycleBinder = SidebarLifecycleBinder(fragment)
}
