/*
 * Carries a required URL and a shopping-cart flag to a route. toBundle writes both under their
 * property names and fromBundle rebuilds them from those keys.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

@StabilityInferred(parameters = 1)
data class PayPromotionWebFragmentArgs(
    val targetUrl: String,
    val isFromShoppingCart: Boolean = true
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(String::class.java, this, targetUrl, "targetUrl")
            BundleArgumentReader.put(Boolean::class.javaPrimitiveType, this, isFromShoppingCart, "isFromShoppingCart")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayPromotionWebFragmentArgs {
            // The URL is required, so it goes through get with no fallback.
            val targetUrl = BundleArgumentReader.get(bundle, String::class.java, "targetUrl")
            // A missing flag defaults to true, matching the constructor default. For example, a
            // Bundle holding only "targetUrl" yields isFromShoppingCart = true.
            val isFromShoppingCart = BundleArgumentReader.read(bundle, Boolean::class.javaPrimitiveType, "isFromShoppingCart") ?: true
            return PayPromotionWebFragmentArgs(targetUrl, isFromShoppingCart)
        }
    }
}
