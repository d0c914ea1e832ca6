package app.shoppingcart.payment.web

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.theme.showAlertDialog
import app.ui.radio.Navigator
import app.web.UrlHandler
import com.torlanix.R

/**
 * The pay page ended at the order list with an "OrderFailure" error: says the order failed and,
 * on OK, returns to the home page.
 */
class OrderFailureAction : UrlHandler {
    override fun open(activity: FragmentActivity, fragment: Fragment?, webView: WebView?, url: String) {
        showAlertDialog(
            activity, null, activity.getString(R.string.molpay_fail_error_message),
            activity.getString(R.string.ok), ExitDialogListener(activity), null, null, null
        )
    }
}
