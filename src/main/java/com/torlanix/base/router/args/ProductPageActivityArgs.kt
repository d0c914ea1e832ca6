/*
 * Bundles what is needed to open a sale page: a required numeric id, three optional strings and a
 * cart flag. Both methods use each property name as its key. fromBundle passes the values to the
 * constructor in declaration order, which differs from the order in which toBundle writes them.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

@StabilityInferred(parameters = 1)
data class ProductPageActivityArgs(
    val salePageCode: String?,
    val salePageId: Int,
    val salePageKindDef: String?,
    val searchText: String?,
    val isShoppingCart: Boolean
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(Int::class.javaPrimitiveType, this, salePageId, "salePageId")
            BundleArgumentReader.put(String::class.java, this, salePageCode, "salePageCode")
            BundleArgumentReader.put(String::class.java, this, salePageKindDef, "salePageKindDef")
            BundleArgumentReader.put(String::class.java, this, searchText, "searchText")
            BundleArgumentReader.put(Boolean::class.java, this, isShoppingCart, "isShoppingCart")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductPageActivityArgs {
            // The value from get is cast to Number and converted with toInt(). A boxed numeric
            // value stored under "salePageId" thus becomes the Int the constructor needs.
            val salePageId = (BundleArgumentReader.get(bundle, Int::class.javaPrimitiveType, "salePageId") as Number).toInt()
            // Each of the three optional strings uses read and stays null when its key is absent,
            // with no fallback.
            val salePageCode = BundleArgumentReader.read(bundle, String::class.java, "salePageCode")
            val salePageKindDef = BundleArgumentReader.read(bundle, String::class.java, "salePageKindDef")
            val searchText = BundleArgumentReader.read(bundle, String::class.java, "searchText")
            // isShoppingCart has no default, so it is read with get instead of the nullable read.
            val isShoppingCart = BundleArgumentReader.get(bundle, Boolean::class.javaPrimitiveType, "isShoppingCart")
            return ProductPageActivityArgs(salePageCode, salePageId, salePageKindDef, searchText, isShoppingCart)
        }
    }
}
