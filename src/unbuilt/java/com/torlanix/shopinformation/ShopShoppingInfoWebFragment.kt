/*
 * Shows the shop information web page with its own title and sends every link the page tries to
 * open through a link handler instead of plain WebView navigation. The url and the title are
 * assigned before calling super.onCreate, so they are already set when the base onCreate runs. The
 * inner client picks an app or web handler per url.
 */
package com.torlanix.shopinformation

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.web.WebViewWithControlsFragment
import config.ShopConfig
import helpers.JsonHelper
import linkhandlers.AppUrlHandler
import linkhandlers.WebUrlHandler
import links.LinkHandler
import links.LinkUtils
import logging.Logger
import resources.StringRes2

class ShopShoppingInfoWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        url = Uri.parse(JsonHelper.shopInfoUrl()).toString()
        customTitle = getString(
            if (ShopConfig.wordingVersion() == 2) {
                StringRes2.sidebar_shop_info_wording_v2
            } else {
                StringRes2.actionbar_title_shop_information
            }
        )
        super.onCreate(savedInstanceState)
    }

    override fun createWebViewClient(): WebViewClient {
        return ShopShoppingInfoWebViewClient()
    }

    inner class ShopShoppingInfoWebViewClient : WebViewClientImpl() {

        /**
         * The main logic of url redirection.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Urls that LinkUtils.isAppUrl accepts go to AppUrlHandler and all others go to
            // WebUrlHandler, so a handler is always set before the try block.
            var handler: LinkHandler? = null
            if (LinkUtils.isAppUrl(url)) {
                val appHandler = AppUrlHandler()
                handler = appHandler
            } else {
                handler = WebUrlHandler()
            }

            // Returning true tells the WebView the handler took the link; on any exception the
            // error is logged and false lets the WebView load the url itself.
            try {
                handler.handle(activity, null, view, url)
            } catch (exception: Exception) {
                Log.e("ShopShoppingInfoWebFragment", "Link handler failed", exception)
                Logger.error()
                return false
            }

            return true
        }
    }
}
