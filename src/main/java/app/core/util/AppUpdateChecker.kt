package app.core.util

import android.app.Activity
import util.StringUtils

/**
 * Takes the user to this app's store page, where its newest version is installed.
 */
class AppUpdateChecker(private val activity: Activity) {
    fun check() {
        StringUtils.openStore(activity, activity.packageName)
    }
}
