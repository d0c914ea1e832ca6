/*
 * Carries an optional URL string to a route through a Bundle. The property name "extraUrl" is the
 * key in both directions.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

@StabilityInferred(parameters = 1)
data class MyTradesDetailFragmentArgs(
    val extraUrl: String? = null
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(String::class.java, this, extraUrl, "extraUrl")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesDetailFragmentArgs {
            // read may yield null and no fallback is applied. A missing key therefore reproduces
            // the constructor default of null.
            val extraUrl = BundleArgumentReader.read(bundle, String::class.java, "extraUrl")
            return MyTradesDetailFragmentArgs(extraUrl)
        }
    }
}
