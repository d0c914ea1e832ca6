package legacyprefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** Where the member's login values were kept before the member zone had its own file. */
@Suppress("DEPRECATION")
object LoginPreferences {
    @JvmStatic
    fun get(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
