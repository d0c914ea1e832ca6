package analytics

import android.content.Context
import app.analytics2.GaEventTracker

/** The screens' analytics calls, sent through the app's event tracker. */
class AnalyticsTracker private constructor() {

    fun trackGaEvent(category: String?, action: String?, label: String?) =
        GaEventTracker.trackLabeledEvent(category, action, label)

    /** A tab of [title] on [screenName] was selected. */
    fun trackFaTabSelected(screenName: String?, title: String?, tab: String?) =
        GaEventTracker.logSelectContent("tab", tab, title, screenName)

    /** [label] of kind [category] was picked on [screenName]. */
    fun trackEvent(category: String?, action: String?, label: String?, screenName: String?, contentId: String?, value: Long?) =
        GaEventTracker.logSelectContent(category, contentId, label, screenName)

    fun logScreenView(screenName: String?, title: String?, screenId: String?) =
        GaEventTracker.logViewScreen(screenName, title, screenId, false)

    fun setScreenName(screenName: String?) = logScreenView(screenName, null, null)

    /** The signed-in member's e-mail, cell phone and country code as the member form last loaded them. */
    var memberInfo: List<String?> = emptyList()
        private set

    fun updateMemberInfo(context: Context, email: String?, cellphone: String?, countryCode: String?) {
        memberInfo = listOf(email, cellphone, countryCode)
    }

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
