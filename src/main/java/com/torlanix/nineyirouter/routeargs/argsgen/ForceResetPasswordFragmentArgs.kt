/*
 * Rebuilds the four arguments a password-reset screen needs from a navigation Bundle. fromBundle
 * reads the keys in declaration order: countryCode, countryProfileId, phoneNumber, shopId. It
 * throws IllegalArgumentException at the first key that is absent or reads as null, so none of the
 * four properties can end up null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

public data class ForceResetPasswordFragmentArgs(
  public val countryCode: String,
  public val countryProfileId: Int,
  public val phoneNumber: String,
  public val shopId: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): ForceResetPasswordFragmentArgs {
      // This must come before the reads so the Bundle resolves any stored class types with this
      // class's loader.
      args.classLoader = ForceResetPasswordFragmentArgs::class.java.classLoader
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
        // The primitive Int class is passed and the nullable result is unwrapped with the Elvis
        // operator. A Bundle that holds "countryProfileId" mapped to null therefore fails with the
        // "should not be null" message rather than the "missing" one.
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
      val __shopId : Int
      if (args.containsKey("shopId")) {
        __shopId = BundleArgumentReader.read(args, Int::class.javaPrimitiveType, "shopId")
            ?: throw IllegalArgumentException("required argument shopId should not be null ")
      } else {
        throw IllegalArgumentException("required argument shopId is missing ")
      }
      // Arguments are passed by position, so their order must match the constructor: code, profile
      // id, phone, shop id.
      return ForceResetPasswordFragmentArgs(__countryCode, __countryProfileId, __phoneNumber,
          __shopId)
    }
  }
}
