package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.cytero.CyteRoPrefs
import java.lang.ref.WeakReference

/**
 * Opens what the main screen was launched for (a link, a dynamic link or a push message) through
 * IntentTargetHelper, while the activity is still there.
 */
class NotifyMessageHandler(val activityRef: WeakReference<FragmentActivity>) {
    @JvmField val lazyCyteRoPrefs: Lazy<CyteRoPrefs?> = lazy { activityRef.get()?.let { CyteRoPrefs(it) } }

    /** Whether the intent carried a target that was opened. */
    fun handle(intent: Intent): Boolean = activityRef.get()?.let { IntentTargetHelper(it).handleIntent(intent) } ?: false
}

/** A link with a scheme. */
class DeepLinkAction(val handler: NotifyMessageHandler, val intent: Intent) : () -> Boolean {
    override fun invoke(): Boolean = handler.handle(intent)
}

/** A dynamic link, looked up in the app's routes by its URL. */
class HandlerLookupAction(val handler: NotifyMessageHandler, val dataString: String?) : () -> Boolean {
    override fun invoke(): Boolean = handler.handle(
        Intent(Intent.ACTION_VIEW, dataString?.let { Uri.parse(it) }).putExtra("com.torlanix.welcomepageactivity.from.fdl", true)
    )
}

/** A push message, carried in the bundle. */
class PushBundleAction(val handler: NotifyMessageHandler, val bundle: Bundle) : () -> Boolean {
    override fun invoke(): Boolean = handler.handle(Intent().putExtras(bundle))
}
