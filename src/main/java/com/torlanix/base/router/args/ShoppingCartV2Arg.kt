/*
 * Carries a target URL as route arguments. toBundle stores it under "targetUrl", and fromBundle
 * reads it back.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

/**
 * This is not a data class, so equality is by reference, and two instances with the same targetUrl
 * are not equal.
 */
class ShoppingCartV2Arg(
  val targetUrl: String = ""
) : RouteArgs {


  override fun toBundle(): Bundle {
    val result = Bundle()
    BundleArgumentReader.put(String::class.java, result, targetUrl, "targetUrl")
    return result
  }


  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): ShoppingCartV2Arg {
      // A null read is replaced by an empty string, matching the constructor default, so targetUrl
      // is never null.
      return ShoppingCartV2Arg(
          targetUrl = BundleArgumentReader.read(bundle, String::class.java, "targetUrl") ?: ""
      )
    }

  }

}
