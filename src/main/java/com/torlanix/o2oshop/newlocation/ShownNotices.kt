package com.torlanix.o2oshop.newlocation

import java.util.function.Supplier

/** Which pages have shown their one-time notices (such as the GPS-off snackbar) while the app runs. */
class ShownNotices {
    private val pageShown = HashMap<String, Boolean>()
    private val pageShownFlag = HashMap<String, Boolean>()

    fun getPageShownMap(): MutableMap<String, Boolean> = pageShown

    fun getPageShownFlagMap(): MutableMap<String, Boolean> = pageShownFlag

    companion object {
        private val instance by lazy { ShownNotices() }

        @JvmField
        val lazyInstance = Supplier { instance }
    }
}
