package screenshot

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.torlanix.R

/**
 * The warning shown in [container] after a screenshot of a page with personal data.
 */
class ScreenshotAlert(container: ViewGroup) {
    val snackbar: Snackbar? = Snackbar.make(container, R.string.screenshot_alert_message, Snackbar.LENGTH_LONG)
}
