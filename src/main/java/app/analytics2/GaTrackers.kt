package app.analytics2

import app.core.MemberPreferences
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/** The Google Analytics trackers the app sends its hits to, by kind (GaEventTracker fills it), and their event hits. */
object GaTrackers {
    @JvmField var trackers: HashMap<TrackerType, Tracker> = HashMap()

    /** The screen name that the later hits of every tracker carry. */
    @JvmStatic fun setScreenName(screenName: String?) {
        for (tracker in trackers.values) {
            tracker.setScreenName(screenName)
        }
    }

    /** Sends an event hit with this category and action to every tracker. */
    fun logEvent(category: String, action: String) {
        trackers.values.forEach { it.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).build()) }
    }

    fun logEventWithLabel(category: String, action: String, label: String) {
        trackers.values.forEach {
            it.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build())
        }
    }

    /** The member code goes out as the user id only once a member is known, as GA's `&uid` does. */
    @JvmStatic fun isUserIdEnabled(): Boolean = MemberPreferences().memberCode.isNotEmpty()
}
