package com.torlanix.shopapp

import android.content.Context
import o2.ShopConfig

/**
 * Whether the wallet can be used in this shop: it must be on and set up.
 */
class WalletChecker(private val context: Context) {
    suspend fun check(): Boolean = ShopConfig.isWalletEnabled() && ShopConfig.hasWalletSetting()
}
