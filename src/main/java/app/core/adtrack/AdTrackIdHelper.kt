package app.core.adtrack

import android.content.Context
import android.preference.PreferenceManager

/**
 * The ad-tracking source the start screen keeps for a day after the app is opened from a
 * notification or a referral link ("AdTrackingHelper.*" preferences).
 */
class AdTrackIdHelper(context: Context?) {

    private val prefs = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }

    /** Whether a tracked opening is still within its day. */
    fun hasAdTrack(): Boolean = (prefs?.getLong("AdTrackingHelper.timekey", 0L) ?: 0L) > System.currentTimeMillis()

    fun hasTrafficSource(): Boolean = !trafficSource.isNullOrEmpty()

    var trafficSource: String?
        get() = prefs?.getString("AdTrackingHelper.adtrackid", null)
        set(value) {
            prefs?.edit()?.putString("AdTrackingHelper.adtrackid", value)?.apply()
        }
}
