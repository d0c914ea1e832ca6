/*
 * Handles the two choices in the not-installed dialog, and closes the dialog after either one.
 */
package app.galdatec.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import app.cms.config.AppConfig
import app.cms.config.external.ExternalAppType

/** Sends the shopper to the GaldaTec app's store page, or just closes the dialog. */
class GaldaTecNotInstallPresenter(private val context: Context, private val dialog: DialogFragment) :
    GaldaTecNotInstallView.NotInstallListener {

    override fun onGoDownload() {
        val app = AppConfig.ApiSettings.getExternalAppInfo(ExternalAppType.GaldaTec)
        // The market URI with the app's package opens its store listing, in a new task because the
        // context may not be an activity.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // Closes only after the store has been asked to open.
        dialog.dismiss()
    }

    override fun onClose() {
        dialog.dismiss()
    }
}
