/*
 * Describes which sale page list to open: the category and its layout type, list mode, sort order,
 * shop, the main-tab and history flags, and optional product filters. toBundle writes each
 * property under a "com.torlanix.extra." key, and fromBundle reads them back in constructor order.
 * Both methods must keep matching keys, and the argument order must follow the property list.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

import f4.LayoutTargetType

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import o2.ShopConfig

import routing.RouteArgs

import v2.LayoutTargetProperty

data class SalePageListFragmentArgs @JvmOverloads constructor(
    val historyMode: Boolean = false,
    val categoryId: Int,
    val categoryType: LayoutTargetType,
    val listMode: LayoutTargetProperty? = null,
    val orderBy: String? = null,
    // Defaults to the current shop
    val shopId: Int = ShopConfig.getShopId(),
    val fromMainTab: Boolean = false,
    val filterArguments: SalePageProductFilterArgument? = null
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SalePageListFragmentArgs {
            // Every argument comes from the bundle, so the ShopConfig default for shopId applies
            // only to callers building an instance directly, not to one rebuilt here. The filters
            // live under "productFilterTags", a key that differs from the property name, so
            // renaming the property must keep that key.
            return SalePageListFragmentArgs(
                BundleArgumentReader.get(bundle, Boolean::class.java, "com.torlanix.extra.historyMode"),
                BundleArgumentReader.get(bundle, Int::class.java, "com.torlanix.extra.categoryId"),
                BundleArgumentReader.get(bundle, LayoutTargetType::class.java, "com.torlanix.extra.categoryType"),
                BundleArgumentReader.read(bundle, LayoutTargetProperty::class.java, "com.torlanix.extra.listMode"),
                BundleArgumentReader.read(bundle, String::class.java, "com.torlanix.extra.orderBy"),
                BundleArgumentReader.get(bundle, Int::class.java, "com.torlanix.extra.shopId"),
                BundleArgumentReader.get(bundle, Boolean::class.java, "com.torlanix.extra.fromMainTab"),
                BundleArgumentReader.read(bundle, SalePageProductFilterArgument::class.java, "com.torlanix.extra.productFilterTags")
            )
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleArgumentReader.put(Boolean::class.java, bundle, historyMode, "com.torlanix.extra.historyMode")
        BundleArgumentReader.put(Int::class.java, bundle, categoryId, "com.torlanix.extra.categoryId")
        BundleArgumentReader.put(LayoutTargetType::class.java, bundle, categoryType, "com.torlanix.extra.categoryType")
        BundleArgumentReader.put(LayoutTargetProperty::class.java, bundle, listMode, "com.torlanix.extra.listMode")
        BundleArgumentReader.put(String::class.java, bundle, orderBy, "com.torlanix.extra.orderBy")
        BundleArgumentReader.put(Int::class.java, bundle, shopId, "com.torlanix.extra.shopId")
        BundleArgumentReader.put(Boolean::class.java, bundle, fromMainTab, "com.torlanix.extra.fromMainTab")
        BundleArgumentReader.put(SalePageProductFilterArgument::class.java, bundle, filterArguments, "com.torlanix.extra.productFilterTags")
        return bundle
    }
}
