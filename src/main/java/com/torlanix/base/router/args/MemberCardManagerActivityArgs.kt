/*
 * Packs one required flag into a Bundle and back. Unlike most args here, its key is the snake-case
 * string "arg_has_carrier_code" rather than the property name.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

@StabilityInferred(parameters = 1)
data class MemberCardManagerActivityArgs(
    val hasCarrierCode: Boolean
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(Boolean::class.java, this, hasCarrierCode, "arg_has_carrier_code")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardManagerActivityArgs {
            // Uses get rather than read, and the result goes straight into a non-null Boolean with
            // no fallback value.
            val hasCarrierCode = BundleArgumentReader.get(bundle, Boolean::class.java, "arg_has_carrier_code")
            return MemberCardManagerActivityArgs(hasCarrierCode)
        }
    }
}
