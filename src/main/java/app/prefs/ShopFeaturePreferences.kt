/*
 * Keeps two feature flags in a private preferences file, each read and written through
 * PreferenceDelegate under its own key, with false as the default. There is one instance per
 * process, and it is built on the application context.
 */
package app.prefs

import android.content.Context
import app.prefs2.PreferenceDelegate

/**
 * The shop's remote feature flags as the welcome page last received them (WelcomeDataObserver).
 */
class ShopFeaturePreferences private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.shop.feature", Context.MODE_PRIVATE)
    var featureEnabled: Boolean by PreferenceDelegate(prefs, FeatureEnabledKey, false)
    var featureOverride: Boolean by PreferenceDelegate(prefs, FeatureOverrideKey, false)

    companion object {
        private const val FeatureEnabledKey = "com.torlanix.shop.feature.featureEnabled"
        private const val FeatureOverrideKey = "com.torlanix.shop.feature.featureOverride"

        private var instance: ShopFeaturePreferences? = null

        // Double-checked: the plain read serves calls after the first, and the second check inside
        // the lock stops two racing first calls from each building an instance.
        fun getInstance(context: Context): ShopFeaturePreferences {
            return instance ?: synchronized(this) {
                instance ?: ShopFeaturePreferences(context.applicationContext).also { instance = it }
            }
        }
    }
}
