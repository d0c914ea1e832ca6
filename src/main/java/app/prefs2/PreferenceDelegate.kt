/*
 * Backs a Kotlin delegated property with one SharedPreferences entry under a fixed key. On a read,
 * the runtime type of the default value picks the getter. On a write, the runtime type of the
 * assigned value picks the putter. Only Long, String, Int, Boolean and Float are handled; any
 * other type throws IllegalArgumentException. Each write opens its own editor and finishes it with
 * commit or apply, as the write mode says.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PreferenceDelegate<T>(
        private val prefs: SharedPreferences,
        private val key: String,
        private val defaultValue: T,
        private val strategy: PreferenceWriteMode = PreferenceWriteMode.SYNC
) : ReadWriteProperty<Any?, T> {

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A null String from the prefs becomes an empty string here.
        val res: Any = when (defaultValue) {
            is Long -> prefs.getLong(key, defaultValue)
            is String -> prefs.getString(key, defaultValue) ?: ""
            is Int -> prefs.getInt(key, defaultValue)
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
        }

        return res as T
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
            }.let {
                // SYNC calls commit, which writes to storage before returning. ASYNC calls apply,
                // which updates memory at once and writes in the background.
                when (strategy) {
                    PreferenceWriteMode.SYNC -> it.commit()
                    PreferenceWriteMode.ASYNC -> it.apply()
                }
            }
        }
    }
}
