package checkout

import android.net.Uri
import app.shoppingcart.checkout2.NoSpaceErrorHandler
import app.shoppingcart.checkout2.ShoppingCartIndexRedirectHandler
import app.ui.radio.UrlUtils
import app.web.UrlHandler
import e.a.n4.webview.ErrorDialogAction
import e.a.n4.webview.HomeAction

/**
 * Picks the handler of a url that a checkout page reaches: the pay flow's own handler first, then
 * the shop's return links (an error, the cart page, home). Null lets the web view load the url.
 */
class CheckoutUrlRouter {
    fun route(host: WebCheckoutHost?, url: String, flowHandler: (() -> UrlHandler?)?): UrlHandler? {
        flowHandler?.invoke()?.let { return it }
        if (!UrlUtils.isInternalUrl(url)) return null
        val uri = Uri.parse(url)
        val err = uri.getQueryParameter("err")
        return when {
            err?.contains("NoSpace", true) == true -> NoSpaceErrorHandler(host)
            UrlUtils.matchesPath(uri.path, "ShoppingCart/Index") -> ShoppingCartIndexRedirectHandler(host)
            err != null -> ErrorDialogAction()
            url.contains("ref=home", true) -> HomeAction()
            else -> null
        }
    }
}
