/*
 * Carries a required VirtualProductType under the "targetPage" key, written by toBundle and read
 * back by fromBundle.
 */
package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

data class VirtualProductArgs(
    val targetPage: VirtualProductType,
) : RouteArgs {

    override fun toBundle(): Bundle? {
        return Bundle().apply {
            BundleArgumentReader.put(VirtualProductType::class.java, this, targetPage, "targetPage")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualProductArgs {
            // There is no default here: a Bundle without "targetPage" makes fromBundle throw
            // NullPointerException with the message "VirtualProductPage".
            val targetPage: VirtualProductType =
                BundleArgumentReader.read(bundle, VirtualProductType::class.java, "targetPage")
                    ?: throw NullPointerException("VirtualProductPage")
            return VirtualProductArgs(
                targetPage = targetPage,
            )
        }
    }
}
