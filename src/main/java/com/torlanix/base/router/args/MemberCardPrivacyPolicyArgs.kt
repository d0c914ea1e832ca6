/*
 * Moves one required policy text between screens. toBundle stores it under "policyDescription" and
 * fromBundle reads that key back into a new instance.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

@StabilityInferred(parameters = 1)
data class MemberCardPrivacyPolicyArgs(
    val policyDescription: String,
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(String::class.java, this, policyDescription, "policyDescription")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardPrivacyPolicyArgs {
            // get is used with no fallback, because the property is a non-null String with no
            // default value to substitute.
            val policyDescription = BundleArgumentReader.get(bundle, String::class.java, "policyDescription")
            return MemberCardPrivacyPolicyArgs(policyDescription)
        }
    }
}
