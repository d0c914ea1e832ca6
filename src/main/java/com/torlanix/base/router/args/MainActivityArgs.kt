/*
 * Wraps a single optional RouteMeta for the main screen. toBundle packs it into a Bundle and
 * fromBundle rebuilds it using the same "instantDestination" key.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

/**
 * Arguments for the main activity.
 *
 * @param instantDestination optional destination route
 */
@StabilityInferred(parameters = 0)
data class MainActivityArgs(
    val instantDestination: RouteMeta? = null
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(RouteMeta::class.java, this, instantDestination, "instantDestination")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            // The nullable reader is used with no fallback. An absent key leaves
            // instantDestination null, which matches the constructor default.
            val instantDestination = BundleArgumentReader.read(bundle, RouteMeta::class.java, "instantDestination")
            return MainActivityArgs(instantDestination)
        }
    }
}
