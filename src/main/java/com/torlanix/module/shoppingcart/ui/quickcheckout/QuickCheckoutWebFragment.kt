/*
 * Hosts a checkout page in a web view and hands some URLs to a checkout router instead of loading
 * them. The start URL comes from the navigation arguments. On first resume the fragment shows a
 * blur and offers that URL to the router, and the custom web view client hides the blur once any
 * page finishes. When a page that matches "/Pay/Finish" starts loading, the stored address fields
 * are blanked and the session is cleared. The router's handler reports back through
 * onCheckoutFinished or onCheckoutFinishedWithUrl, and both show the add-to-cart success dialog
 * and then finish the activity.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import checkout.WebCheckoutHost
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import config.CheckoutPreferences
import config.ServiceConfigProvider
import cart.AddCartSuccessDialog
import com.torlanix.R
import checkout.CheckoutUrlRouter
import androidx.navigation.NavArgsLazy
import session.SessionManager
import app.ui.radio.UrlUtils
import java.util.Locale

class QuickCheckoutWebFragment : WebViewWithControlsFragment(), WebCheckoutHost {
    /**
     * Reading the arguments throws IllegalStateException when the fragment has no arguments
     * bundle.
     */
    private val argsLazy = NavArgsLazy(QuickCheckoutWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * A single router, created on first use, serves both onResume and shouldOverrideUrlLoading.
     */
    private val checkoutRouter = lazy { CheckoutUrlRouter() }

    override fun createWebViewClient(): WebViewClient {
        return QuickCheckoutWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The page URL is set from the navigation arguments before the superclass's onCreate runs;
        // the bottom navigation is hidden only if the activity has one.
        url = argsLazy.value.extraUrl
        requireActivity().findViewById<NyBottomNavigationView?>(R.id.bottom_navigation_view)?.visibility = android.view.View.GONE

        super.onCreate(savedInstanceState)
    }

    fun onStartLoading() {}

    fun onStopLoading() {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (context as? WebViewContentActivity)?.let {
            // This applies only when the host is a WebViewContentActivity; other hosts keep their
            // toolbar unchanged.
            it.applyToolbarState(false, true)
            it.toolbar?.navigationIcon = null
        }
    }

    inner class QuickCheckoutWebViewClient : WebViewClientImpl() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideBlur()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            with(this@QuickCheckoutWebFragment) {
                // The check runs when the page starts loading, so the address preferences are
                // blanked and the session is cleared before the finish page has rendered.
                if (UrlUtils.matches(url, "/Pay/Finish")) {
                    requireContext().let {
                        val checkoutPreferences = CheckoutPreferences(it)
                        checkoutPreferences.addressInfo = ""
                        checkoutPreferences.addressDetailInfo = ""
                    }
                    SessionManager.clearSession(null)
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val host = checkoutRouter.value.route(this@QuickCheckoutWebFragment, url, null)
            // Returning true means the router's handler took the URL; a null route or a handler
            // that throws falls back to the default client behaviour.
            return host?.let {
                try {
                    it.open(activity, this@QuickCheckoutWebFragment, view, url)
                    true
                } catch (e: Exception) {
                    super.shouldOverrideUrlLoading(view, url)
                }
            } ?: super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onResume() {

        // If the router handles the start URL, isFirstLoad becomes false; otherwise it stays true
        // and the check runs again on the next resume. The blur shown here is removed by
        // onPageFinished.
        if (isFirstLoad) {
            showBlur()
            webView?.let {
                isFirstLoad = !shouldHandleCheckoutDSL(it, argsLazy.value.extraUrl)
            }
        }
        super.onResume()
    }

    /** Returns true when the router found a handler for the url and it ran without failing. */
    private fun shouldHandleCheckoutDSL(view: WebView, url: String): Boolean {
        // A URL with no route returns false at once, which keeps isFirstLoad true in onResume.
        val host = checkoutRouter.value.route(this, url, null) ?: return false
        return try {
            host.open(activity, this, view, url)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onCheckoutFinished() {
        AddCartSuccessDialog(requireContext()).show(null)
        requireActivity().finish()
    }

    override fun onCheckoutFinishedWithUrl(url: String) {
        // The whole URL is lowercased, so the parameter is read as "previewtype" and its value
        // also comes back lowercased: "?previewType=Cart" yields "cart".
        val uri = Uri.parse(url.lowercase(Locale.ROOT))
        val queryParameter = uri.query ?: ""

        // The preview type is passed on only when the staging API flag is set; otherwise the
        // dialog gets null, the same as in onCheckoutFinished.
        val type = if (ServiceConfigProvider.getInstance(requireContext()).apiStaging) {
            if (queryParameter.contains("previewType", true)) {
                uri.getQueryParameter("previewtype")
            } else {
                null
            }
        } else {
            null
        }
        AddCartSuccessDialog(requireContext()).show(type)
        requireActivity().finish()
    }
}
