/*
 * Reads the arguments of a third-party login web screen from a navigation Bundle into
 * IndependentThirdPartyLoginWebFragmentArgs. A null nested extras Bundle is accepted, while
 * isFromAuthPage must be present and non-null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

/**
 * The constructor defaults apply only when the object is built directly. fromBundle still throws
 * when either key is absent, so a Bundle holding only isFromAuthPage fails.
 */
public data class IndependentThirdPartyLoginWebFragmentArgs(
  public val extras: Bundle? = null,
  public val isFromAuthPage: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): IndependentThirdPartyLoginWebFragmentArgs {
      args.classLoader = IndependentThirdPartyLoginWebFragmentArgs::class.java.classLoader
      val __extras : Bundle?
      if (args.containsKey("extras")) {
        __extras = BundleArgumentReader.read(args, Bundle::class.java, "extras")
      } else {
        throw IllegalArgumentException("required argument extras is missing ")
      }
      val __isFromAuthPage : Boolean
      if (args.containsKey("isFromAuthPage")) {
        __isFromAuthPage = BundleArgumentReader.read(args, Boolean::class.javaPrimitiveType, "isFromAuthPage")
            ?: throw IllegalArgumentException("required argument isFromAuthPage should not be null ")
      } else {
        throw IllegalArgumentException("required argument isFromAuthPage is missing ")
      }
      return IndependentThirdPartyLoginWebFragmentArgs(__extras, __isFromAuthPage)
    }
  }
}
