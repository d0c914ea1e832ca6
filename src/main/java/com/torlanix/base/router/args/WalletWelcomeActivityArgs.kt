/*
 * Carries a required redirect URL as route arguments. toBundle stores it under "redirectUrl", and
 * fromBundle reads it back.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

data class WalletWelcomeActivityArgs(
  val redirectUrl: String
) : RouteArgs {


  override fun toBundle(): Bundle {
    val result = Bundle()
    BundleArgumentReader.put(String::class.java, result, redirectUrl, "redirectUrl")
    return result
  }


  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): WalletWelcomeActivityArgs {

      // Reads with get rather than read, matching the non-null redirectUrl field.
      return WalletWelcomeActivityArgs(
          redirectUrl = BundleArgumentReader.get(bundle, String::class.java, "redirectUrl")
      )
    }

  }

}
