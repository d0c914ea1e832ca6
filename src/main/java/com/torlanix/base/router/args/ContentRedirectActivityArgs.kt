/*
 * Carries a target name and an optional nested Bundle of arguments, so one route can pass another
 * set of arguments along with a name.
 */
package com.torlanix.base.router.args

import android.os.Bundle

data class ContentRedirectActivityArgs(
    val targetName: String,
    val targetArguments: Bundle?,
) : routing.RouteArgs {
    override fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(String::class.java, result, targetName, "targetName")
        // The nested Bundle is written under "targetArguments" even when it is null.
        com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(Bundle::class.java, result, targetArguments, "targetArguments")
        return result
    }

    /**
     * Kotlin data class companion
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): ContentRedirectActivityArgs {
            // A missing or null target name makes fromBundle throw a plain Exception, so callers
            // rebuilding these args must supply "targetName".
            val targetName = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.read(bundle, String::class.java, "targetName")
                ?: throw Exception("targetUrl should not be null in ContentRedirectActivityArgs")

            // The nested arguments may be absent; read's nullable result is kept as it is.
            val targetArguments = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.read(bundle, Bundle::class.java, "targetArguments")

            return ContentRedirectActivityArgs(
                targetName = targetName,
                targetArguments = targetArguments,
            )
        }
    }
}
