/*
 * Holds the scanned barcode for the scan result screen and moves it through a Bundle under the key
 * "barcode". fromBundle reads it with get because the property is a non-null String, and both
 * methods must use the same key.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

import kotlin.jvm.JvmStatic

import routing.RouteArgs

data class ScanResultActivityArgs(
    val barcode: String
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanResultActivityArgs {
            return ScanResultActivityArgs(BundleArgumentReader.get(bundle, String::class.java, "barcode"))
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleArgumentReader.put(String::class.java, bundle, barcode, "barcode")
        return bundle
    }
}
