package analytics

import app.analytics2.GaEventTracker

/** The screens' analytics calls, sent through the app's event tracker. */
class AnalyticsTracker private constructor() {

    fun trackGaEvent(category: String?, action: String?, label: String?) =
        GaEventTracker.trackLabeledEvent(category, action, label)

    /** A tab of [title] on [screenName] was selected. */
    fun trackFaTabSelected(screenName: String?, title: String?, tab: String?) =
        GaEventTracker.logSelectContent("tab", tab, title, screenName)

    fun logScreenView(screenName: String?, title: String?, screenId: String?) =
        GaEventTracker.logViewScreen(screenName, title, screenId, false)

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
