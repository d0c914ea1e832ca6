/*
 * Packs a shop id into a Bundle under the "shopId" key and rebuilds the args from such a Bundle.
 */
package com.torlanix.base.router.args.brands

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs
import o2.ShopConfig

data class BrandListFragmentArg(
    val shopId: Int = ShopConfig.getShopId(),
) : RouteArgs {

    override fun toBundle(): Bundle? {
        return Bundle().apply {
            BundleArgumentReader.put(Int::class.java, this, shopId, "shopId")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandListFragmentArg {
            // A missing "shopId" key yields ShopConfig.getShopId(), which is also the
            // constructor's default, so both paths agree.
            val shopId = BundleArgumentReader.read(bundle, Int::class.java, "shopId") ?: ShopConfig.getShopId()
            return BrandListFragmentArg(
                shopId = shopId,
            )
        }
    }
}
