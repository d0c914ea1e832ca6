package app.shoppingcart.checkout2

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import checkout.WebCheckoutHost
import app.web.UrlHandler

/**
 * The pay page sent the user back to the cart page (ShoppingCart/Index): the app shows its own cart
 * instead, through the host, else by closing the checkout screen.
 */
class ShoppingCartIndexRedirectHandler(private val host: WebCheckoutHost?) : UrlHandler {
    override fun open(activity: FragmentActivity, fragment: Fragment?, webView: WebView?, url: String) {
        host?.onCheckoutFinishedWithUrl(url) ?: activity.finish()
    }
}
