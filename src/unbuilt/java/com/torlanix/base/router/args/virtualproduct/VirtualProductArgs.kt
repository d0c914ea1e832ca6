package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import productpage.VirtualProductPage
import routing.RouteArgs

/**
 * Route arguments whose single target page is required; there is no default.
 */
data class VirtualProductArgs(
    val targetPage: VirtualProductPage,
) : RouteArgs {

    override fun toBundle(): Bundle? {
        return Bundle().apply {
            BundleArgumentReader.put(VirtualProductPage::class.java, this, targetPage, "targetPage")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualProductArgs {
            // A missing targetPage throws NullPointerException instead of defaulting, so every
            // route here must supply it.
            val targetPage: VirtualProductPage =
                BundleArgumentReader.read(bundle, VirtualProductPage::class.java, "targetPage")
                    ?: throw NullPointerException("VirtualProductPage")
            return VirtualProductArgs(
                targetPage = targetPage,
            )
        }
    }
}
