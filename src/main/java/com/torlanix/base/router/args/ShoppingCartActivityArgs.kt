/*
 * Carries an optional preview type string as route arguments. toBundle stores it in a Bundle under
 * "previewType", and fromBundle reads it back.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

data class ShoppingCartActivityArgs(
  val previewType: String? = null
) : RouteArgs {


  override fun toBundle(): Bundle {
    val result = Bundle()
    BundleArgumentReader.put(String::class.java, result, previewType, "previewType")
    return result
  }


  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle?): ShoppingCartActivityArgs {
      return ShoppingCartActivityArgs(
          previewType = if (bundle != null) {
            BundleArgumentReader.read(bundle, String::class.java, "previewType")
          } else {
            // Unlike most readers here, this one accepts a null bundle. A null bundle gives
            // previewType null, the same as the constructor default.
            null
          }
      )
    }

  }

}
