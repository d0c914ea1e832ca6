/*
 * Packs the category, sort order and page type for the sale page list screen into a Bundle under
 * fully qualified string keys, and rebuilds them from one. fromBundle and toBundle must agree on
 * every key. The constructor arguments in fromBundle are positional, so their order must follow
 * the property order.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

import px.PageType

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import routing.RouteArgs

data class PxSalePageListMainFragmentArgs @JvmOverloads constructor(
    val selectedCategory: Int,
    val orderBy: String? = null,
    val serviceType: PageType? = null
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PxSalePageListMainFragmentArgs {
            // The category goes through get into a non-null Int, while orderBy and serviceType go
            // through read and may come back null.
            return PxSalePageListMainFragmentArgs(
                BundleArgumentReader.get(
                    bundle,
                    Int::class.java,
                    "com.torlanix.px.salepagelist.SelectedCategory"
                ),
                BundleArgumentReader.read(
                    bundle,
                    String::class.java,
                    "com.torlanix.px.salepagelist.OrderBy"
                ),
                BundleArgumentReader.read(
                    bundle,
                    PageType::class.java,
                    "com.torlanix.px.service.type"
                )
            )
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleArgumentReader.put(
            Int::class.java,
            bundle,
            selectedCategory,
            "com.torlanix.px.salepagelist.SelectedCategory"
        )
        BundleArgumentReader.put(
            String::class.java,
            bundle,
            orderBy,
            "com.torlanix.px.salepagelist.OrderBy"
        )
        BundleArgumentReader.put(
            PageType::class.java,
            bundle,
            serviceType,
            "com.torlanix.px.service.type"
        )
        return bundle
    }
}
