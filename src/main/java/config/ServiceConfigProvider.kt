package config

import android.content.Context
import app.prefs.store.RetailStorePrefs
import app.retailstore.model.DeliveryState

/** The delivery address the member set, and the store and city that serve it. */
class ServiceConfigProvider private constructor(private val prefs: RetailStorePrefs, private val context: Context) {

    /** Whether the app talks to the shop's staging API: never in this build. */
    val apiStaging: Boolean = false

    fun getDeliveryAddress(): String = prefs.deliveryAddress

    fun getDeliveryCityId(): Int? = prefs.preferences.getInt(DELIVERY_CITY_ID, -1).takeIf { it != -1 }

    fun getDeliveryStoreId(): Int? = prefs.getLocationId()

    /** Whether the shopper is a signed-in member (who sees the stores' stock). */
    fun hasMembership(): Boolean = util.StringUtils.isLoggedIn()

    /** The screen's width in dp, which decides how the PX list's category bar is laid out. */
    fun getWidthDp(): Int = context.resources.configuration.screenWidthDp

    /** The PX home's tabs, from the shop's tab settings (each a map of Code, Name and Color). */
    val pages: List<PageConfig>
        get() = o2.ShopConfig.getTabConfigs().map { (type, value) ->
            val settings = value as? Map<*, *>
            PageConfig(type, settings?.get("Code") as? String ?: type, settings?.get("Name") as? String ?: type, settings?.get("Color") as? String ?: "")
        }

    /** Whether the shop has retail stores. */
    val hasRetailStore: Boolean get() = o2.ShopConfig.isRetailStoreEnabled()

    /** Keeps the store chosen for [address], as `DeliveryRepoViewModel.confirmAddress` does, and its city. */
    fun keepDeliveryStore(address: String, state: DeliveryState, cityId: Int?) {
        prefs.deliveryAddress = address
        prefs.setLocationId(state.locationId)
        prefs.locationStoreName = state.locationName ?: ""
        prefs.isLocationStoreEnable = state.locationEnabled
        prefs.preferences.edit().putInt(DELIVERY_CITY_ID, cityId ?: -1).apply()
    }

    companion object {
        private const val DELIVERY_CITY_ID = "com.torlanix.shareprefs.px.retail.store.delivery.city.id"

        @JvmStatic
        fun getInstance(context: Context) = ServiceConfigProvider(RetailStorePrefs.getInstance(context), context)
    }
}
