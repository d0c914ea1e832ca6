package com.torlanix.shopapp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import o2.ShopConfig

/**
 * The banner of a shop with retail stores, above the main page's tabs; it shows while the shop's
 * store features are on.
 */
class O2OBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun onResume() {
        visibility = if (ShopConfig.isRetailStoreEnabled()) VISIBLE else GONE
    }
}
