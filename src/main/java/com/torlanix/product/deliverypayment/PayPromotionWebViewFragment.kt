/*
 * Shows a payment-promotion web page. Its target URL and its shopping-cart origin come from
 * navigation arguments, and they drive the bottom navigation and host toolbar state.
 */
package com.torlanix.product.deliverypayment

import app.core.BottomNavHelper
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import androidx.navigation.NavArgsLazy

class PayPromotionWebViewFragment : WebViewWithControlsFragment() {

    /**
     * Arguments are parsed on first access. A fragment created without an arguments Bundle throws
     * IllegalStateException here.
     */
    private val navArgs: PayPromotionWebFragmentArgs by NavArgsLazy(PayPromotionWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BottomNavHelper.updateBottomNav(requireActivity(), navArgs.isFromShoppingCart)
        super.onCreate(savedInstanceState)
        url = navArgs.targetUrl
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu is inflated here. The host toolbar state changes only when the page was opened
        // from the shopping cart inside a WebViewContentActivity.
        if (navArgs.isFromShoppingCart && activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).applyToolbarState(true, true)
        }
    }
}
