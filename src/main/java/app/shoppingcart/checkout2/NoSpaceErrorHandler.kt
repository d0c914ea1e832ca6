package app.shoppingcart.checkout2

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.shopping.cart.host.CheckoutHost
import app.web.UrlHandler

/** The items no longer fit the delivery (no space left): the member goes back to the cart. */
class NoSpaceErrorHandler(private val host: CheckoutHost?) : UrlHandler {
    override fun open(activity: FragmentActivity, fragment: Fragment, webView: WebView, url: String) {
        showErrorAndBackToCart(activity, url, host)
    }
}
