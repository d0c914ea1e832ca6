/*
 * Carries an optional target URL and tab for the question insert screen through a Bundle under the
 * keys "targetUrl" and "tab", and either value may be null.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

import kotlin.jvm.JvmStatic

import routing.RouteArgs

data class QuestionInsertFragmentArgs(
    val targetUrl: String? = null,
    val tab: String? = null,
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionInsertFragmentArgs {
            return QuestionInsertFragmentArgs(
                BundleArgumentReader.read(bundle, String::class.java, "targetUrl"),
                BundleArgumentReader.read(bundle, String::class.java, "tab"),
            )
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // Bundle.putString accepts null, so both keys are written even when their values are null.
        bundle.putString("targetUrl", targetUrl)
        bundle.putString("tab", tab)
        return bundle
    }
}
