/*
 * Holds the one URL for the Px web screen and moves it to and from a Bundle under the key
 * "extraUrl". fromBundle uses get because extraUrl is non-null, and the key must stay the same in
 * both methods.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

import kotlin.jvm.JvmStatic

import routing.RouteArgs

data class PxWebFragmentArgs(
    val extraUrl: String
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PxWebFragmentArgs {
            return PxWebFragmentArgs(
                BundleArgumentReader.get(bundle, String::class.java, "extraUrl")
            )
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleArgumentReader.put(String::class.java, bundle, extraUrl, "extraUrl")
        return bundle
    }
}
