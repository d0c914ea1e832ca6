package app.adtrack

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The ad tracking id that the start page stores (from a notification's or a ref link's code) for a
 * day: the web checkout sends it as the "trace-fr" cookie.
 */
class AdTrackIdHelper(context: Context?) {

    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)

    fun hasSource(): Boolean = prefs.contains(KEY_ID)

    /** True while the stored id is within its day. */
    val isAdSource: Boolean
        get() = prefs.getLong(KEY_TIME, 0L) > System.currentTimeMillis()

    val trackId: String?
        get() = prefs.getString(KEY_ID, "")

    /** Stores the id in place of the saved one; its day is kept. */
    var source: String?
        get() = trackId
        set(value) {
            prefs.edit().putString(KEY_ID, value).apply()
        }

    /** As [isAdSource]. */
    fun hasAdTrack(): Boolean = isAdSource

    fun hasTrafficSource(): Boolean = !trafficSource.isNullOrEmpty()

    /** As [source]. */
    var trafficSource: String?
        get() = source
        set(value) {
            source = value
        }

    companion object {
        const val KEY_ID = "AdTrackingHelper.adtrackid"
        const val KEY_TIME = "AdTrackingHelper.timekey"
    }
}
