/*
 * Web view fragment that sends any navigation to a URL containing "store.example" to the app
 * homepage instead.
 */
package com.torlanix.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import app.navigation.PageNavigator

@StabilityInferred(parameters = 1)
class CosmedWebViewWithControlsFragment : WebViewWithControlsFragment() {

    override fun createWebViewClient(): WebViewClient {
        return ShopRedirectWebViewClient()
    }

    private inner class ShopRedirectWebViewClient : WebViewClientImpl() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The substring test looks at the whole URL, so a match in the path or query counts
            // too; returning true stops the WebView from loading it.
            if (url.contains("store.example")) {
                PageNavigator.openHomepage(requireContext())
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
