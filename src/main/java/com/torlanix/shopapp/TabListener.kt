package com.torlanix.shopapp

/**
 * A main page tab that wants to know when it is selected.
 */
interface TabListener {
    fun onTabSelected()
}
