/*
 * Shows NFT and e-voucher pages in a web view whose start address comes from the navigation
 * arguments: the shop host, the target page's redirect path, and shop id and type query
 * parameters. A VirtualProductJsBridge is exposed to the page. VirtualProductPage classifies URLs
 * for both the web view client and handleBack: a matching link is rerouted to a new VirtualProduct
 * route and the activity is finished, and back presses on a matched page skip the base behaviour.
 */
package com.torlanix.brivanor.v2.virtualproduct

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.internal.StabilityInferred

import util.StringUtils

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import com.torlanix.web.WebViewWithControlsFragment

import androidx.navigation.NavArgsLazy

import a4.RouteComposer

import o2.ShopConfig


@StabilityInferred(parameters = 0)
class VirtualProductWebViewFragment : WebViewWithControlsFragment() {

    /**
     * Resolved lazily on first access, which happens in onCreate. Missing arguments throw
     * IllegalStateException there.
     */
    private val args: VirtualProductArgs by NavArgsLazy(VirtualProductArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    enum class VirtualProductPage(val path: String) {
        NFTList(NFT_LIST_PATH),
        NFTDescription(NFT_DESCRIPTION_PATH),
        EVoucherList(E_VOUCHER_LIST_PATH),
        EVoucherDescription(E_VOUCHER_DESCRIPTION_PATH);

        companion object {
            /**
             * Case-sensitive substring match in declaration order, where the first hit wins. A URL
             * containing /nft/faq matches NFTList because /nft comes first, which changes nothing
             * since both NFT entries are handled alike.
             */
            fun findByUrl(url: String): VirtualProductPage? {
                return values().find {
                    url.contains(it.path, false)
                }
            }
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return VirtualProductWebViewClient()
    }

    override fun handleBack(): Boolean {
        val vp = webView?.url?.let {
            val currentPage = VirtualProductPage.findByUrl(it)
            when (currentPage) {
                VirtualProductPage.EVoucherList, VirtualProductPage.EVoucherDescription -> false
                VirtualProductPage.NFTList, VirtualProductPage.NFTDescription -> true
                else -> null
            }
        }
        // E-voucher pages return false and NFT pages return true without calling the base. Any
        // other URL, or no URL, falls back to super.handleBack().
        return vp ?: super.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val landingPage = args.targetPage
        url = Uri.Builder().apply {
            scheme("https")
            encodedAuthority(ShopConfig.instance.getHost())
            // The authority and redirect path are appended as already encoded, while the builder
            // encodes the two query values.
            appendEncodedPath(landingPage.redirectPath)
            appendQueryParameter(QUERY_PARAM_SHOP_ID, ShopConfig.getShopId().toString())
            appendQueryParameter(QUERY_PARAM_TYPE, landingPage.parameter)
        }.build().toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page scripts reach the bridge through a global object named android.
        webView?.addJavascriptInterface(
            VirtualProductJsBridge(requireActivity()),
            "android"
        )
    }

    inner class VirtualProductWebViewClient : WebViewClientImpl() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val targetUrl = request?.url?.toString()
            val targetPage = targetUrl?.let { VirtualProductPage.findByUrl(it) }
            // Only known pages are intercepted, and only while routing is enabled. A null request
            // or URL falls through to the base client.
            if (targetPage != null && !StringUtils.isRoutingDisabled()) {
                val landingPage = when (targetPage) {
                    VirtualProductPage.EVoucherList, VirtualProductPage.EVoucherDescription -> {
                        VirtualProductType.EVoucherList
                    }
                    VirtualProductPage.NFTList, VirtualProductPage.NFTDescription -> {
                        VirtualProductType.NFTList
                    }
                }
                RouteComposer.compose(
                    VirtualProductArgs(landingPage).toBundle(),
                    "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
                ).navigate(requireContext(), null)
                // The activity is closed after the new route starts, and returning true stops the
                // web view from loading the link itself.
                activity?.finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {
        private const val NFT_LIST_PATH = "/nft"
        private const val NFT_DESCRIPTION_PATH = "/nft/faq"
        private const val E_VOUCHER_LIST_PATH = "e-voucher/list"
        private const val E_VOUCHER_DESCRIPTION_PATH = "e-voucher/directions"
        private const val QUERY_PARAM_SHOP_ID = "shopId"
        private const val QUERY_PARAM_TYPE = "type"
    }
}
