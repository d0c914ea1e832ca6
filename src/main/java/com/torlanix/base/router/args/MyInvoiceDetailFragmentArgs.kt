/*
 * Carries one required URL string to a route, written and read under the key "extraUrl".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

@StabilityInferred(parameters = 1)
data class MyInvoiceDetailFragmentArgs(
    val extraUrl: String
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(String::class.java, this, extraUrl, "extraUrl")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyInvoiceDetailFragmentArgs {
            // The non-null get reader is used because extraUrl has no default.
            // MyTradesDetailFragmentArgs uses read with the same key for its nullable version.
            val extraUrl = BundleArgumentReader.get(bundle, String::class.java, "extraUrl")
            return MyInvoiceDetailFragmentArgs(extraUrl)
        }
    }
}
