/*
 * Carries an optional array of brand strings between screens. toBundle stores it under the key
 * "brandData", and fromBundle reads it back under the same key.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs
import java.util.Arrays

data class IxroRixListFragmentArgs(
  val brandData: Array<String>? = null
) : RouteArgs {

  // Arrays are compared by content, not by reference
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as IxroRixListFragmentArgs

    return Arrays.equals(brandData, other.brandData)
  }

  override fun hashCode(): Int {
    // Hashes the array contents so that instances equal under equals above get equal hash codes.
    // The data-class default would hash the array reference instead.
    return Arrays.hashCode(brandData)
  }


  override fun toBundle(): Bundle {
    val result = Bundle()
    BundleArgumentReader.put(Array<String>::class.java, result, brandData, "brandData")
    return result
  }


  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): IxroRixListFragmentArgs {

      // Reads the same key that toBundle writes, so the two key strings must stay identical.
      return IxroRixListFragmentArgs(
          brandData = BundleArgumentReader.read(bundle, Array<String>::class.java, "brandData")
      )
    }

  }

}
