/*
 * Reads country code, country profile id and phone number from a navigation Bundle into
 * LoginPasswordFragmentArgs. It throws IllegalArgumentException at the first key, in that order,
 * that is absent or reads as null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

public data class LoginPasswordFragmentArgs(
  public val countryCode: String,
  public val countryProfileId: Int,
  public val phoneNumber: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): LoginPasswordFragmentArgs {
      // Assigned before the first read so class lookups during unmarshalling use this class's
      // loader.
      args.classLoader = LoginPasswordFragmentArgs::class.java.classLoader
      val __countryCode : String?
      if (args.containsKey("countryCode")) {
        __countryCode = BundleArgumentReader.read(args, String::class.java, "countryCode")
        if (__countryCode == null) {
          throw IllegalArgumentException("required argument countryCode should not be null ")
        }
      } else {
        throw IllegalArgumentException("required argument countryCode is missing ")
      }
      val __countryProfileId : Int
      if (args.containsKey("countryProfileId")) {
        // Reading the primitive Int type still yields a nullable value, which the Elvis operator
        // turns into an error. A missing key takes the else branch instead, so the two cases give
        // distinct messages.
        __countryProfileId = BundleArgumentReader.read(args, Int::class.javaPrimitiveType, "countryProfileId")
            ?: throw IllegalArgumentException("required argument countryProfileId should not be null ")
      } else {
        throw IllegalArgumentException("required argument countryProfileId is missing ")
      }
      val __phoneNumber : String?
      if (args.containsKey("phoneNumber")) {
        __phoneNumber = BundleArgumentReader.read(args, String::class.java, "phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("required argument phoneNumber should not be null ")
        }
      } else {
        throw IllegalArgumentException("required argument phoneNumber is missing ")
      }
      // All three values are non-null here because every null path above throws, so they fit the
      // non-null constructor parameters.
      return LoginPasswordFragmentArgs(__countryCode, __countryProfileId, __phoneNumber)
    }
  }
}
