/*
 * Packs an activity id and a tab number for the reward point tab screen into a Bundle under
 * "activityId" and "tab", and back out again. Both are Ints passed positionally, so swapping the
 * two get lines in fromBundle would swap the values without a type error.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

import kotlin.jvm.JvmStatic

import routing.RouteArgs

data class RewardPointTabFragmentArgs(
    val activityId: Int,
    val tab: Int,
) : RouteArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardPointTabFragmentArgs {
            return RewardPointTabFragmentArgs(
                BundleArgumentReader.get(bundle, Int::class.java, "activityId"),
                BundleArgumentReader.get(bundle, Int::class.java, "tab")
            )
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleArgumentReader.put(Int::class.java, bundle, activityId, "activityId")
        BundleArgumentReader.put(Int::class.java, bundle, tab, "tab")
        return bundle
    }
}
