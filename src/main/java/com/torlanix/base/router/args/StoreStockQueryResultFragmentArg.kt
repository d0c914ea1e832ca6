/*
 * Carries a SKU id, a city id and an optional area id for a stock query result. toBundle writes
 * them under keys named after the fields, and fromBundle rebuilds them.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

data class StoreStockQueryResultFragmentArg(
  val skuId: Long,
  val cityId: Int,
  val areaId: Int?
) : RouteArgs {


  override fun toBundle(): Bundle {
    val result = Bundle()
    BundleArgumentReader.put(Long::class.java, result, skuId, "skuId")
    BundleArgumentReader.put(Int::class.java, result, cityId, "cityId")
    // areaId is written only when present, so a missing key in the bundle encodes null.
    if (areaId != null) {
      BundleArgumentReader.put(Int::class.java, result, areaId, "areaId")
    }
    return result
  }


  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): StoreStockQueryResultFragmentArg {

      // skuId and cityId are read with get, which yields the non-null values the fields require.
      return StoreStockQueryResultFragmentArg(
          skuId = BundleArgumentReader.get(bundle, Long::class.java, "skuId"),
          cityId = BundleArgumentReader.get(bundle, Int::class.java, "cityId"),
          areaId = if (bundle.containsKey("areaId")) {
            // The key's presence decides between a value and null. getInt returns 0 for a missing
            // key, so without containsKey a null areaId would come back as 0.
            bundle.getInt("areaId")
          } else {
            null
          }
      )
    }

  }

}
