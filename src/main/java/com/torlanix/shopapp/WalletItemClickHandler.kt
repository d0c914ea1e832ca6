package com.torlanix.shopapp

import android.view.View
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import a4.RouteComposer
import o2.ShopConfig

/**
 * Opens the wallet's welcome page from the side menu, which returns to the shop when done.
 */
class WalletItemClickHandler(private val fragment: ShopMainFragmentV2) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.context ?: return
        RouteComposer.compose(
            "com.torlanix.base.router.args.WalletWelcomeActivity",
            WalletWelcomeActivityArgs(ShopConfig.baseUrl).toBundle()
        ).navigate(context)
    }
}
