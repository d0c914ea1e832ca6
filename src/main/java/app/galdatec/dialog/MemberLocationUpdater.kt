package app.galdatec.dialog

import android.content.Context
import app.cms.config.AppConfig
import app.core.ShopApp
import app.prefs.store.RetailStorePrefs
import app.torlanix.api.TorlaNixApiClientKt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The member's retail store: reads it from the backend into the store prefs, and tells which
 * custom pages belong to the shop's store channels.
 */
class MemberLocationUpdater(context: Context?) {

    private val prefs = RetailStorePrefs.getInstance(context ?: ShopApp.context)

    /** Where the store selection screen goes once a store is chosen. */
    enum class NavigationAction(val value: String) {
        Product("Product"), Cart("Cart"), Settings("Settings"), Back("Back"), GoToRetailStorePage("GoToRetailStorePage"), UnKnown("");
    }

    class SettingsFactory(private val context: Context) : () -> RetailStorePrefs {
        override fun invoke(): RetailStorePrefs = RetailStorePrefs.getInstance(context)
    }

    fun isRetailStorePage(pageCode: String?): Boolean = prefs.getChannels().any { it.pageCode == pageCode }

    /** A store channel's page while a store is chosen. */
    fun isRetailStoreSelected(pageCode: String?): Boolean = prefs.getLocationId() != null && isRetailStorePage(pageCode)

    /** Reads the member's store into the prefs, then runs [onUpdated], whether or not that worked. */
    fun updateMemberLocation(context: Context?, onUpdated: Runnable) {
        MainScope().launch {
            try {
                val store = TorlaNixApiClientKt.webApiService
                    .getMemberLocationList(AppConfig.getShopId(), true).body()?.data?.list?.firstOrNull()
                if (store != null) {
                    prefs.setLocationId(store.locationId)
                    prefs.locationStoreName = store.name.orEmpty()
                    prefs.isLocationStoreEnable = store.isRetailStore
                }
            } catch (e: Exception) {
                // The stored choice stays as it was.
            }
            onUpdated.run()
        }
    }
}
