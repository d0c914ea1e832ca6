/*
 * Loads the shop's point-swap page in a web view with controls. It swaps in a client that sends
 * links flagged isOpenExternalBrowser out as a view intent in a new task, and then finishes the
 * host activity unless ActivityStack.activities holds exactly one entry. Links without the flag
 * load in place.
 */
package com.torlanix.brivanor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import app.display.ActivityStack
import com.torlanix.web.WebViewWithControlsFragment
import o2.ShopConfig
import rh.RouteMetaBuilder

@StabilityInferred(parameters = 1)
class PointSwapRelayWebView : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = "https://${ShopConfig.getDomain()}/pointswap"
    }

    override fun createWebViewClient(): WebViewClient {
        return ExternalBrowserWebViewClient()
    }

    inner class ExternalBrowserWebViewClient : WebViewClientImpl() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // getBooleanQueryParameter counts a missing parameter, "false" or "0" as false and any
            // other value, such as "1" or "true", as true.
            if (Uri.parse(url).getBooleanQueryParameter(
                    "isOpenExternalBrowser",
                    false
                )
            ) {
                activity?.run {
                    RouteMetaBuilder.intent(
                        url,
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW,
                    )
                        .navigate(this, null)
                    // Finishes only when ActivityStack.activities does not hold exactly one entry.
                    if (ActivityStack.activities.size != 1) {
                        finish()
                    }
                }
                // Returning true stops the WebView from loading the URL, even when activity is
                // null and no intent was sent.
                return true
            }
            return false
        }
    }
}
