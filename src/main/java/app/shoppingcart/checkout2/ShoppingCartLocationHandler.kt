package app.shoppingcart.checkout2

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import checkout.WebCheckoutHost as CheckoutHost
import app.web.UrlHandler

/** The pay flow sent the member back to the cart for another pickup location: the app's cart takes over. */
class ShoppingCartLocationHandler(private val host: CheckoutHost?) : UrlHandler {
    override fun open(activity: FragmentActivity, fragment: Fragment?, webView: WebView?, url: String) {
        showErrorAndBackToCart(activity, url, host)
    }
}
