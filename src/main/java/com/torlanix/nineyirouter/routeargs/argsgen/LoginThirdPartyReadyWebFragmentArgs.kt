/*
 * Wraps an optional URL argument read from a navigation Bundle. fromBundle does not fall back on
 * the constructor default: it throws IllegalArgumentException when the key is absent, and a key
 * present with null gives a null extraUrl.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

data class LoginThirdPartyReadyWebFragmentArgs(
    val extraUrl: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginThirdPartyReadyWebFragmentArgs {
            args.classLoader = LoginThirdPartyReadyWebFragmentArgs::class.java.classLoader
            if (!args.containsKey("extraUrl")) {
                throw IllegalArgumentException("required argument extraUrl is missing ")
            }
            return LoginThirdPartyReadyWebFragmentArgs(
                BundleArgumentReader.read(args, String::class.java, "extraUrl"),
            )
        }
    }
}
