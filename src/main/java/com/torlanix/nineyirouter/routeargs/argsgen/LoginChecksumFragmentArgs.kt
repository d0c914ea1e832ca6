/*
 * Converts a navigation Bundle into the eight values a checksum verification screen uses.
 * fromBundle checks each key in declaration order and stops with IllegalArgumentException at the
 * first problem. All eight keys must exist, but only verifyType and the Int and Boolean values
 * must be non-null. countryCode, phoneNumber and token may be stored as null and pass through
 * unchanged.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

public data class LoginChecksumFragmentArgs(
  public val countryCode: String?,
  public val countryProfileId: Int,
  public val phoneNumber: String?,
  public val verifyType: String,
  public val fromResetFlow: Boolean,
  public val isSmsOutOfLimit: Boolean,
  public val token: String?,
  public val isOpenFlow: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): LoginChecksumFragmentArgs {
      // Set before reading so values that need class lookup are resolved with this class's loader.
      args.classLoader = LoginChecksumFragmentArgs::class.java.classLoader
      val __countryCode : String?
      if (args.containsKey("countryCode")) {
        // There is no null check here: a present key holding null yields a null countryCode, which
        // the nullable property allows.
        __countryCode = BundleArgumentReader.read(args, String::class.java, "countryCode")
      } else {
        throw IllegalArgumentException("required argument countryCode is missing ")
      }
      val __countryProfileId : Int
      if (args.containsKey("countryProfileId")) {
        __countryProfileId = BundleArgumentReader.read(args, Int::class.javaPrimitiveType, "countryProfileId")
            ?: throw IllegalArgumentException("required argument countryProfileId should not be null ")
      } else {
        throw IllegalArgumentException("required argument countryProfileId is missing ")
      }
      val __phoneNumber : String?
      if (args.containsKey("phoneNumber")) {
        __phoneNumber = BundleArgumentReader.read(args, String::class.java, "phoneNumber")
      } else {
        throw IllegalArgumentException("required argument phoneNumber is missing ")
      }
      // This is declared nullable only to receive the read result. The null check below narrows
      // it, so the non-null verifyType parameter accepts it.
      val __verifyType : String?
      if (args.containsKey("verifyType")) {
        __verifyType = BundleArgumentReader.read(args, String::class.java, "verifyType")
        if (__verifyType == null) {
          throw IllegalArgumentException("required argument verifyType should not be null ")
        }
      } else {
        throw IllegalArgumentException("required argument verifyType is missing ")
      }
      val __fromResetFlow : Boolean
      if (args.containsKey("fromResetFlow")) {
        // For Booleans a present key is not enough. A null read result throws, so the Bundle must
        // hold an actual true or false for fromResetFlow.
        __fromResetFlow = BundleArgumentReader.read(args, Boolean::class.javaPrimitiveType, "fromResetFlow")
            ?: throw IllegalArgumentException("required argument fromResetFlow should not be null ")
      } else {
        throw IllegalArgumentException("required argument fromResetFlow is missing ")
      }
      val __isSmsOutOfLimit : Boolean
      if (args.containsKey("isSmsOutOfLimit")) {
        __isSmsOutOfLimit = BundleArgumentReader.read(args, Boolean::class.javaPrimitiveType, "isSmsOutOfLimit")
            ?: throw IllegalArgumentException("required argument isSmsOutOfLimit should not be null ")
      } else {
        throw IllegalArgumentException("required argument isSmsOutOfLimit is missing ")
      }
      val __token : String?
      if (args.containsKey("token")) {
        // token is required as a key yet may be null. A caller that omits the key entirely fails
        // here, even when there is no token to pass.
        __token = BundleArgumentReader.read(args, String::class.java, "token")
      } else {
        throw IllegalArgumentException("required argument token is missing ")
      }
      val __isOpenFlow : Boolean
      if (args.containsKey("isOpenFlow")) {
        __isOpenFlow = BundleArgumentReader.read(args, Boolean::class.javaPrimitiveType, "isOpenFlow")
            ?: throw IllegalArgumentException("required argument isOpenFlow should not be null ")
      } else {
        throw IllegalArgumentException("required argument isOpenFlow is missing ")
      }
      // The order must follow the constructor. Swapping the three Boolean arguments or the
      // nullable strings would still compile but fill the wrong properties.
      return LoginChecksumFragmentArgs(__countryCode, __countryProfileId, __phoneNumber, __verifyType,
          __fromResetFlow, __isSmsOutOfLimit, __token, __isOpenFlow)
    }
  }
}
