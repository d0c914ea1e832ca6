/*
 * Wraps a single token argument taken from a navigation Bundle. The key must be present or
 * IllegalArgumentException is thrown, but its value may be null and is passed on unchanged, since
 * token is nullable.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

data class LoginThirdPartyPhoneVerifyFragmentArgs(
    val token: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginThirdPartyPhoneVerifyFragmentArgs {
            args.classLoader = LoginThirdPartyPhoneVerifyFragmentArgs::class.java.classLoader
            if (!args.containsKey("token")) {
                throw IllegalArgumentException("required argument token is missing ")
            }
            return LoginThirdPartyPhoneVerifyFragmentArgs(
                BundleArgumentReader.read(args, String::class.java, "token"),
            )
        }
    }
}
