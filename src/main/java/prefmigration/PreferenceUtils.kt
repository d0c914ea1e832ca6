package prefmigration

import android.content.SharedPreferences

enum class PreferenceType { String, Long }

/** A key to move from one preference file to another, and the type it is stored as. */
class PreferenceEntry(val key: kotlin.String, val type: PreferenceType)

/** Moves preference values into a new file once; the file then records that it was migrated. */
object PreferenceUtils {
    private const val MIGRATED = "com.torlanix.preference.migrated"

    @JvmStatic
    fun isMigrated(preferences: SharedPreferences): Boolean = preferences.getBoolean(MIGRATED, false)

    /** Copies each entry that [from] holds into [to] and marks [to] migrated. */
    @JvmStatic
    fun migrate(to: SharedPreferences, from: SharedPreferences, entries: List<PreferenceEntry>) {
        val editor = to.edit()
        for (entry in entries) {
            if (!from.contains(entry.key)) continue
            when (entry.type) {
                PreferenceType.String -> editor.putString(entry.key, from.getString(entry.key, null))
                PreferenceType.Long -> editor.putLong(entry.key, from.getLong(entry.key, 0L))
            }
        }
        editor.putBoolean(MIGRATED, true).apply()
    }
}
