/*
 * Carries a shop id to a route. When none is given, both the constructor default and fromBundle
 * fall back to ShopConfig.getShopId().
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import o2.ShopConfig
import routing.RouteArgs

@StabilityInferred(parameters = 1)
data class O2OLocationListFragmentArgs(
    val shopId: Int = ShopConfig.getShopId()
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(Int::class.javaPrimitiveType, this, shopId, "shopId")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): O2OLocationListFragmentArgs {
            // The fallback is evaluated at read time. A Bundle without "shopId" takes whatever
            // ShopConfig returns at that moment, not the value that was current when the args were
            // built.
            val shopId = BundleArgumentReader.read(bundle, Int::class.javaPrimitiveType, "shopId") ?: ShopConfig.getShopId()
            return O2OLocationListFragmentArgs(shopId)
        }
    }
}
