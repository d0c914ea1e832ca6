/*
 * Carries six optional values for the login activity between screens in both directions. toBundle
 * writes every property, null or not, through BundleArgumentReader.put under the same key names
 * that fromBundle later reads. fromBundle requires each of the six keys to be present but accepts
 * null for all of them. A Bundle made by toBundle therefore reads back only if put records the key
 * even for a null value.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

/**
 * Every property defaults to null, so LoginMainActivityArgs() is a valid all-empty value. These
 * defaults do not apply inside fromBundle, which insists on each key.
 */
public data class LoginMainActivityArgs(
  public val afterfDestination: RouteMeta? = null,
  public val realFragmentName: String? = null,
  public val realScheme: String? = null,
  public val realArguments: Bundle? = null,
  public val authToken: String? = null,
  public val redirectUrl: String? = null,
) : NavArgs {
  /**
   * Each put call passes the value's class explicitly, since a null value carries no runtime type.
   * For example, a null authToken is still passed as String.
   */
  public fun toBundle(): Bundle {
    val __result = Bundle()
    BundleArgumentReader.put(RouteMeta::class.java, __result, this.afterfDestination, "afterfDestination")
    BundleArgumentReader.put(String::class.java, __result, this.realFragmentName, "realFragmentName")
    BundleArgumentReader.put(String::class.java, __result, this.realScheme, "realScheme")
    BundleArgumentReader.put(Bundle::class.java, __result, this.realArguments, "realArguments")
    BundleArgumentReader.put(String::class.java, __result, this.authToken, "authToken")
    BundleArgumentReader.put(String::class.java, __result, this.redirectUrl, "redirectUrl")
    return __result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): LoginMainActivityArgs {
      // Set before reading so the RouteMeta and nested Bundle values are loaded with this class's
      // loader.
      args.classLoader = LoginMainActivityArgs::class.java.classLoader
      val __afterfDestination : RouteMeta?
      if (args.containsKey("afterfDestination")) {
        // The key keeps the spelling afterfDestination. toBundle writes the same string, and
        // renaming only one side would break the round trip.
        __afterfDestination = BundleArgumentReader.read(args, RouteMeta::class.java, "afterfDestination")
      } else {
        throw IllegalArgumentException("required argument afterfDestination is missing ")
      }
      val __realFragmentName : String?
      if (args.containsKey("realFragmentName")) {
        __realFragmentName = BundleArgumentReader.read(args, String::class.java, "realFragmentName")
      } else {
        throw IllegalArgumentException("required argument realFragmentName is missing ")
      }
      val __realScheme : String?
      if (args.containsKey("realScheme")) {
        __realScheme = BundleArgumentReader.read(args, String::class.java, "realScheme")
      } else {
        throw IllegalArgumentException("required argument realScheme is missing ")
      }
      val __realArguments : Bundle?
      if (args.containsKey("realArguments")) {
        __realArguments = BundleArgumentReader.read(args, Bundle::class.java, "realArguments")
      } else {
        throw IllegalArgumentException("required argument realArguments is missing ")
      }
      val __authToken : String?
      if (args.containsKey("authToken")) {
        __authToken = BundleArgumentReader.read(args, String::class.java, "authToken")
      } else {
        throw IllegalArgumentException("required argument authToken is missing ")
      }
      val __redirectUrl : String?
      if (args.containsKey("redirectUrl")) {
        __redirectUrl = BundleArgumentReader.read(args, String::class.java, "redirectUrl")
      } else {
        throw IllegalArgumentException("required argument redirectUrl is missing ")
      }
      return LoginMainActivityArgs(__afterfDestination, __realFragmentName, __realScheme,
          __realArguments, __authToken, __redirectUrl)
    }
  }
}
