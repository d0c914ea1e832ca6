/*
 * Holds an optional target URL for a route. It converts to and from a Bundle under the key
 * "targetUrl".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

@StabilityInferred(parameters = 1)
data class MyTradesOrderArgs(
    val targetUrl: String? = null
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(String::class.java, this, targetUrl, "targetUrl")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesOrderArgs {
            // No fallback follows read, so an absent key gives null, the same value the
            // constructor default gives.
            val targetUrl = BundleArgumentReader.read(bundle, String::class.java, "targetUrl")
            return MyTradesOrderArgs(targetUrl)
        }
    }
}
