package app.core

import android.provider.Settings
import app.analytics2.AdvertisingIdProvider

/**
 * The device id the shop registers the app under: the advertising id, else the Android id.
 */
class UdidProvider {
    fun getUdid(): String = AdvertisingIdProvider.getInstance().getAdvertisingId().ifEmpty {
        Settings.Secure.getString(ShopApp.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
