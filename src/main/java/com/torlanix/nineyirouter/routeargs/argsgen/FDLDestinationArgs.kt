/*
 * Turns a navigation argument Bundle into a typed FDLDestinationArgs holding one non-null string,
 * and throws IllegalArgumentException when the "fdl" key is absent or its read value is null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

public data class FDLDestinationArgs(
  public val fdl: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(args: Bundle): FDLDestinationArgs {
      // Set before any read so the Bundle unmarshals stored values with this class's loader.
      args.classLoader = FDLDestinationArgs::class.java.classLoader
      val __fdl : String?
      if (args.containsKey("fdl")) {
        __fdl = BundleArgumentReader.read(args, String::class.java, "fdl")
        if (__fdl == null) {
          throw IllegalArgumentException("required argument fdl should not be null ")
        }
      } else {
        throw IllegalArgumentException("required argument fdl is missing ")
      }
      return FDLDestinationArgs(__fdl)
    }
  }
}
