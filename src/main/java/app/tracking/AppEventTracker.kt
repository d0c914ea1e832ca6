package app.tracking

import app.analytics2.GaEventTracker

/**
 * App events of the cart that are not screens.
 */
class AppEventTracker private constructor() {

    /** Logs that the cart was emptied by an order being placed; the label says where from. */
    fun trackClearEvent(label: String?) {
        GaEventTracker.trackLabeledEvent("ShoppingCart", "Clear", label ?: "PayFinish")
    }

    companion object {
        @JvmStatic
        val instance = AppEventTracker()
    }
}
