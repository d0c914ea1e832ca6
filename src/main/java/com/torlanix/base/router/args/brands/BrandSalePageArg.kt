/*
 * Round-trips a brand id plus an optional sort mode and category id through a Bundle. fromBundle
 * reads the same keys that toBundle writes.
 */
package com.torlanix.base.router.args.brands

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

data class BrandSalePageArg(
    val brandId: String,
    val sortMode: String? = null,
    val categoryId: Int? = null
) : RouteArgs {
    override fun toBundle(): Bundle? {
        return Bundle().apply {
            // The brand id is stored under "brandName", and fromBundle reads that same key, so the
            // two must change together.
            BundleArgumentReader.put(String::class.java, this, brandId, "brandName")
            // Null optionals are left out of the Bundle, so fromBundle reads them back as null.
            sortMode?.let {
                BundleArgumentReader.put(String::class.java, this, it, "sortMode")
            }
            categoryId?.let {
                BundleArgumentReader.put(Int::class.java, this, it, "categoryId")
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandSalePageArg {
            // A missing brand key gives an empty brandId instead of failing.
            val brandId: String = BundleArgumentReader.read(bundle, String::class.java, "brandName") ?: ""
            val sortMode: String? = BundleArgumentReader.read(bundle, String::class.java, "sortMode")
            val categoryId: Int? = BundleArgumentReader.read(bundle, Int::class.java, "categoryId")
            return BrandSalePageArg(
                brandId = brandId,
                sortMode = sortMode,
                categoryId = categoryId
            )
        }
    }
}
