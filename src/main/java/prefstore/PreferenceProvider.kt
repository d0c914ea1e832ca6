/*
 * Opens the private SharedPreferences file whose name a PreferenceScope carries.
 */
package prefstore

import android.content.Context
import android.content.SharedPreferences

/** The app's preference files, one for each [PreferenceScope]. */
object PreferenceProvider {
    @JvmStatic
    fun get(context: Context, scope: PreferenceScope): SharedPreferences =
        context.getSharedPreferences(scope.fileName, Context.MODE_PRIVATE)
}

/**
 * Each constant's fileName is the name passed to getSharedPreferences.
 */
enum class PreferenceScope(val fileName: String) {
    BrivaNor("com.torlanix.brivanor")
}
