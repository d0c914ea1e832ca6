/*
 * Reads one required, non-null verifyType string from a navigation Bundle. fromBundle fails with
 * IllegalArgumentException in two separate cases, each with its own message: the key is absent, or
 * it is present but the reader returns null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

data class SocialSignInRegisterFragmentArgs(
    val verifyType: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): SocialSignInRegisterFragmentArgs {
            args.classLoader = SocialSignInRegisterFragmentArgs::class.java.classLoader
            if (!args.containsKey("verifyType")) {
                throw IllegalArgumentException("required argument verifyType is missing ")
            }
            return SocialSignInRegisterFragmentArgs(
                BundleArgumentReader.read(args, String::class.java, "verifyType")
                    ?: throw IllegalArgumentException("required argument verifyType should not be null ")
            )
        }
    }
}
