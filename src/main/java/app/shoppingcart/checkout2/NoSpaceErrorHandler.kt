package app.shoppingcart.checkout2

import android.content.DialogInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import checkout.WebCheckoutHost
import app.theme.showAlertDialog
import app.web.UrlHandler
import com.torlanix.R

/**
 * The pay page returned with a "NoSpace" error (items out of stock): says so and, on OK, takes the
 * user back to the cart (the host's, else by closing the checkout screen).
 */
class NoSpaceErrorHandler(private val host: WebCheckoutHost?) : UrlHandler {
    override fun open(activity: FragmentActivity, fragment: Fragment?, webView: WebView?, url: String) {
        showAlertDialog(
            activity, null, activity.getString(R.string.shoppingcart_bottom_error_nospace),
            activity.getString(R.string.ok),
            DialogInterface.OnClickListener { _, _ -> ShoppingCartIndexRedirectHandler(host).open(activity, fragment, webView, url) },
            null, null, null
        )
    }
}
