/*
 * Supplies an action that starts the GaldaTec app by its explicit package and class, as read from
 * the shop's external app settings.
 */
package app.galdatec.dialog

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.action.wrapper.ActionWrapper
import app.cms.config.AppConfig
import app.cms.config.external.ExternalAppType

/**
 * Opens the GaldaTec app at the screen the shop's settings name for it.
 */
class GaldaTecActionProvider : ActionWrapper {
    /**
     * The settings are read each time the action runs, not when the provider is made. The new-task
     * flag lets a context that is not an activity start it.
     */
    override fun getAction(): (Context) -> Unit = { context ->
        val app = AppConfig.ApiSettings.getExternalAppInfo(ExternalAppType.GaldaTec)
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setComponent(ComponentName(app.packageName, app.className))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
