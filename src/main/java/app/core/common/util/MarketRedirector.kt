package app.core.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.util.ConfirmAction
import app.util.RetryAction

/**
 * Sends the member to this app's listing in the app store, to update it.
 */
class MarketRedirector(val activity: Activity) : ConfirmAction, RetryAction {
    override fun confirm() = open()

    override fun retry() = open()

    private fun open() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // No app on this device can open the store listing.
        }
    }
}
