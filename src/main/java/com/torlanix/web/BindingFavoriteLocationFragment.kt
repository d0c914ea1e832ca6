/*
 * Opens the URL from the navigation arguments in a hidden web view. The fragment closes its
 * activity as soon as the base client reports that it took over a URL load. The URL is set after
 * the base onCreate, and the web view is hidden only if it already exists at that point.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgsLazy
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs

@StabilityInferred(parameters = 0)
class BindingFavoriteLocationFragment : WebViewWithControlsFragment() {

    private val args: BindingFavoriteLocationFragmentArgs by NavArgsLazy(BindingFavoriteLocationFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = args.extraUrl
        webView?.apply {
            visibility = View.GONE
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return FinishOnUrlLoadClient()
    }

    // Finishes the activity whenever the base client takes over the URL loading.
    private inner class FinishOnUrlLoadClient : WebViewClientImpl() {

        /**
         * The base client's decision is returned unchanged. True means the WebView skips its own
         * load, and the activity is finished in that case; false lets loading go on.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val webViewResult = super.shouldOverrideUrlLoading(view, url)
            if (webViewResult) {
                activity?.finish()
            }
            return webViewResult
        }
    }
}
