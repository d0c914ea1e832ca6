/*
 * Web fragment whose client sends any URL containing the partner host string to the app's homepage
 * instead of loading it. Every other URL goes to the base client.
 */
package app.web

import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation.PageNavigator

class ShopWebFragment : WebFragment() {


    override fun createWebViewClient(): WebViewClient {
        return ShopWebViewClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ShopWebViewClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("retail-partner.example")) {
                PageNavigator.openHomepage(context)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
