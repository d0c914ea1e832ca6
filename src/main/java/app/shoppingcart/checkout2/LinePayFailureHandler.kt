package app.shoppingcart.checkout2

import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.StringResources
import app.web.UrlHandler

/** LINE Pay did not confirm the payment: its message is shown and the member stays on the pay page. */
class LinePayFailureHandler : UrlHandler {
    override fun open(activity: FragmentActivity, fragment: Fragment, webView: WebView, url: String) {
        AlertDialog.Builder(activity)
            .setMessage(errorMessage(activity, url))
            .setPositiveButton(activity.getString(StringResources.ok), null)
            .show()
    }
}
