/*
 * Carries an optional SalePageWrapper as route arguments. It is stored under "salePageWrapper" and
 * read back through BundleArgumentReader.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

data class StoreStockQueryFragmentArg(
  val salePageWrapper: SalePageWrapper?
) : RouteArgs {


  override fun toBundle(): Bundle {
    val result = Bundle()
    // Writes with putParcelable directly, which requires SalePageWrapper to be Parcelable.
    // fromBundle reads the same key through a different helper, so both key strings must match.
    result.putParcelable("salePageWrapper", salePageWrapper)
    return result
  }


  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): StoreStockQueryFragmentArg {

      return StoreStockQueryFragmentArg(
          salePageWrapper = BundleArgumentReader.read(bundle, SalePageWrapper::class.java, "salePageWrapper")
      )
    }

  }

}
