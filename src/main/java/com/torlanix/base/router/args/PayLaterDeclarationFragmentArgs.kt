/*
 * Passes one required declaration text to a route, storing it in a Bundle under "declaration" and
 * reading it back in fromBundle. As a plain class rather than a data class, it gets no value-based
 * equals, hashCode, toString or copy.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

/**
 * @param declaration 約定事項
 */
@StabilityInferred(parameters = 1)
class PayLaterDeclarationFragmentArgs(
    val declaration: String
) : RouteArgs {
    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgumentReader.put(String::class.java, this, declaration, "declaration")
        }
    }

    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayLaterDeclarationFragmentArgs {
            // get is used because declaration has no default, so there is no value to fall back
            // on.
            val declaration = BundleArgumentReader.get(bundle, String::class.java, "declaration")
            return PayLaterDeclarationFragmentArgs(declaration)
        }
    }
}
