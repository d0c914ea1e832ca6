/*
 * Reads the coupon screen's optional sub-tab from a navigation Bundle. A missing subTab key raises
 * IllegalArgumentException. A key present with a null value is accepted and yields a null subTab.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

data class MyCouponTabFragmentArgs(
    val subTab: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): MyCouponTabFragmentArgs {
            args.classLoader = MyCouponTabFragmentArgs::class.java.classLoader
            if (!args.containsKey("subTab")) {
                throw IllegalArgumentException("required argument subTab is missing ")
            }
            return MyCouponTabFragmentArgs(
                BundleArgumentReader.read(args, String::class.java, "subTab")
            )
        }
    }
}
