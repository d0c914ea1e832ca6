package app.cms.config

import app.core.ShopApp
import app.prefs.store.RetailStorePrefs

/**
 * The store location the member shops at, kept with the retail store settings.
 */
object LocationStore {

    /** The name of the member's store location, when one is kept. */
    @JvmStatic
    val storeName: String?
        get() = RetailStorePrefs.getInstance(ShopApp.context).locationStoreName

    /** Keeps the location a cart answer was priced for as the member's location. */
    @JvmStatic
    fun setLocation(locationId: Int?, locationName: String?) {
        RetailStorePrefs.getInstance(ShopApp.context).apply {
            setLocationId(locationId)
            locationStoreName = locationName.orEmpty()
        }
    }
}
