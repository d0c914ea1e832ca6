/*
 * Stores two consent flags in a private SharedPreferences file. Each reads as true until written,
 * and setters save with apply(). getInstance lazily creates a single cached instance built on the
 * application context.
 */
package app.core.common.config

import android.content.Context
import android.content.SharedPreferences

/**
 * The member's consent to analytics and ads, as the shop's privacy settings last gave it.
 */
class ConsentPreferences private constructor(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.consent", Context.MODE_PRIVATE)

    var isAnalyticsConsented: Boolean
        get() = preferences.getBoolean("analytics", true)
        set(value) = preferences.edit().putBoolean("analytics", value).apply()

    var isAdsConsented: Boolean
        get() = preferences.getBoolean("ads", true)
        set(value) = preferences.edit().putBoolean("ads", value).apply()

    companion object {
        private var instance: ConsentPreferences? = null

        // Using the application context means the cached instance holds no activity.
        @JvmStatic
        fun getInstance(context: Context): ConsentPreferences =
            instance ?: ConsentPreferences(context.applicationContext).also { instance = it }
    }
}
