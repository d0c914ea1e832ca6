/*
 * Carries an optional shipping type for the search page through a Bundle under the key
 * "shippingType".
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

import kotlin.jvm.JvmStatic

import routing.RouteArgs

data class SearchPageActivityArgs(
    val shippingType: String? = null
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): SearchPageActivityArgs {
            return SearchPageActivityArgs(bundle?.let {
                BundleArgumentReader.read(it, String::class.java, "shippingType")
            })
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleArgumentReader.put(String::class.java, bundle, shippingType, "shippingType")
        return bundle
    }
}
