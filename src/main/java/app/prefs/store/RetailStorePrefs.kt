/*
 * Stores retail-store choices in a private preferences file. Boolean and String settings go
 * through PreferenceDelegate properties, while the location id and the channel list are read and
 * written directly on the preferences. The location id is kept as -1 on disk to mean none, and
 * channels are kept as a JSON array decoded with Gson. Callers reach the single instance through
 * getInstance.
 */
package app.prefs.store

import android.content.Context
import app.cms.config.AppConfig
import app.prefs2.PreferenceDelegate
import com.torlanix.data.model.px.ChannelDetail as StoreChannel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RetailStorePrefs private constructor(context: Context) {

    private val prefsHolder = lazy { context.getSharedPreferences("com.torlanix.px.retail.store", Context.MODE_PRIVATE) }
    val preferences by prefsHolder
    var isLocationStoreEnable: Boolean by PreferenceDelegate(preferences, LOCATION_ENABLE, false)
    var locationStoreName: String by PreferenceDelegate(preferences, LOCATION_NAME, "")
    var deliveryAddress: String by PreferenceDelegate(preferences, DELIVERY_ADDRESS, "")
    /**
     * Both bubble-hint flags default to true, unlike the other flags, so a fresh install reads
     * them as not yet clicked and to be shown.
     */
    var isFirstClickedMainPageRetailStoreBubbleHint: Boolean by PreferenceDelegate(preferences, IS_FIRST_CLICK_BUBBLE_HINT, true)
    var selectedShippingType: String by PreferenceDelegate(preferences, SELECTED_SHIPPING_TYPE, "")
    var shouldShowCustomPageRetailStoreBubbleHint: Boolean by PreferenceDelegate(preferences, SHOULD_SHOW_BUBBLE_HINT, true)

    /**
     * Maps the -1 sentinel back to null: after setLocationId(7) this returns 7, while after
     * setLocationId(null), setLocationId(-1) or no write at all it returns null.
     */
    fun getLocationId(): Int? {
        return preferences.getInt(LOCATION_ID, -1).run {
            if (this == -1) null else this
        }
    }

    fun getChannels(): List<StoreChannel> {
        // A missing key gives the shop's channels as the app ships them; an empty string, none.
        val jsonString = preferences.getString(CHANNEL, AppConfig.retailStoreChannels)?.let { it } ?: ""
        // A null from getString, possible only when the default itself is null, has already become
        // "" and so also yields an empty list.
        return if (jsonString.isEmpty()) {
            listOf()
        } else {
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds StoreChannel objects rather than generic maps.
            val shopType = object : TypeToken<List<StoreChannel>>() {}.type
            // Malformed JSON makes Gson throw, and that exception reaches the caller.
            Gson().fromJson(jsonString, shopType)
        }
    }

    fun setLocationId(id: Int?) {
        // commit writes synchronously, so the id is stored before this returns; null is stored as
        // -1 and reads back the same as an explicit -1.
        preferences.edit()
            .putInt(LOCATION_ID, id ?: -1)
            .commit()
    }

    companion object {

        private const val LOCATION_ID = "com.torlanix.shareprefs.px.retail.store.location.id"
        private const val LOCATION_ENABLE = "com.torlanix.shareprefs.px.retail.store.location.enable"
        private const val LOCATION_NAME = "com.torlanix.shareprefs.px.retail.store.location.name"
        private const val DELIVERY_ADDRESS = "com.torlanix.shareprefs.px.retail.store.delivery.address"
        private const val CHANNEL = "com.torlanix.shareprefs.px.retail.store.channel"
        private const val IS_FIRST_CLICK_BUBBLE_HINT = "com.torlanix.shareprefs.px.retail.store.main.page.first.clicked.bubble.hint"
        private const val SELECTED_SHIPPING_TYPE = "com.torlanix.px.custom.page.retail.store.selector.shipping.type"
        private const val SHOULD_SHOW_BUBBLE_HINT = "com.torlanix.shareprefs.px.retail.store.custom.page.should.show.bubble.hint"

        private var instance: RetailStorePrefs? = null

        fun getInstance(context: Context): RetailStorePrefs {
            // Same locked double check as the other stores: the first caller's context builds the
            // instance.
            return instance ?: synchronized(this) {
                instance ?: RetailStorePrefs(context).also { instance = it }
            }
        }
    }

}
