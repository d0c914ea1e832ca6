/*
 * Carries two optional values into a screen. toBundle writes each one under a key that matches its
 * property name. fromBundle reads the same keys back, so the key strings in both methods must stay
 * identical.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

@StabilityInferred(parameters = 0)
data class BrivaNorSettingActivityArgs(
    val sendToCartCode: Bundle? = null,
    val registerMustFillPageInfoString: String? = null
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(Bundle::class.java, this, sendToCartCode, "sendToCartCode")
            BundleArgumentReader.put(String::class.java, this, registerMustFillPageInfoString, "registerMustFillPageInfoString")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrivaNorSettingActivityArgs {
            val sendToCartCode = BundleArgumentReader.read(bundle, Bundle::class.java, "sendToCartCode")
            // A missing string comes back as an empty string rather than null. A round trip of the
            // default args therefore yields an empty string where null went in.
            val registerMustFillPageInfoString = BundleArgumentReader.read(bundle, String::class.java, "registerMustFillPageInfoString")?: ""
            return BrivaNorSettingActivityArgs(sendToCartCode, registerMustFillPageInfoString)
        }
    }
}
