package app.analytics2

import com.google.android.gms.analytics.Tracker

/** The Google Analytics trackers the app sends its hits to, by kind; GaEventTracker fills it. */
object StringUtils {
    @JvmField var trackers: HashMap<TrackerType, Tracker> = HashMap()
}
