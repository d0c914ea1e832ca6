/*
 * Turns a navigation Bundle into the five typed arguments of a login/register screen. fromBundle
 * walks the keys in declaration order; for each it first requires the key to be present, then
 * reads it through BundleArgumentReader with its expected class and rejects a null result. It
 * throws IllegalArgumentException at the first failure, and builds the data class only when all
 * five pass.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

data class LoginRegisterFragmentArgs(
    val countryCode: String,
    val countryProfileId: Int,
    val phoneNumber: String,
    val fromResetFlow: Boolean,
    val isOpenFlow: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginRegisterFragmentArgs {
            // Bundle uses this loader when it unparcels stored values, so it is set before the
            // first containsKey or read touches the contents.
            args.classLoader = LoginRegisterFragmentArgs::class.java.classLoader
            // Presence and nullness are checked separately: a key stored with a null value passes
            // here but then reaches the elvis throw below.
            if (!args.containsKey("countryCode")) {
                throw IllegalArgumentException("required argument countryCode is missing ")
            }
            val countryCode = BundleArgumentReader.read(args, String::class.java, "countryCode")
                ?: throw IllegalArgumentException("required argument countryCode should not be null ")
            if (!args.containsKey("countryProfileId")) {
                throw IllegalArgumentException("required argument countryProfileId is missing ")
            }
            // Int::class.java is the primitive int class, yet the result is still handled as
            // nullable, so a null from the reader lands in the throw.
            val countryProfileId = BundleArgumentReader.read(args, Int::class.java, "countryProfileId")
                ?: throw IllegalArgumentException("required argument countryProfileId should not be null ")
            if (!args.containsKey("phoneNumber")) {
                throw IllegalArgumentException("required argument phoneNumber is missing ")
            }
            val phoneNumber = BundleArgumentReader.read(args, String::class.java, "phoneNumber")
                ?: throw IllegalArgumentException("required argument phoneNumber should not be null ")
            if (!args.containsKey("fromResetFlow")) {
                throw IllegalArgumentException("required argument fromResetFlow is missing ")
            }
            val fromResetFlow = BundleArgumentReader.read(args, Boolean::class.java, "fromResetFlow")
                ?: throw IllegalArgumentException("required argument fromResetFlow should not be null ")
            if (!args.containsKey("isOpenFlow")) {
                throw IllegalArgumentException("required argument isOpenFlow is missing ")
            }
            val isOpenFlow = BundleArgumentReader.read(args, Boolean::class.java, "isOpenFlow")
                ?: throw IllegalArgumentException("required argument isOpenFlow should not be null ")
            // The arguments are positional and must follow the constructor's declared order.
            return LoginRegisterFragmentArgs(
                countryCode,
                countryProfileId,
                phoneNumber,
                fromResetFlow,
                isOpenFlow
            )
        }
    }
}
