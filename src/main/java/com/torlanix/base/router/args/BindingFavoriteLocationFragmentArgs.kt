/*
 * Carries one optional URL to and from a Bundle under the key "extraUrl", defaulting to null when
 * not given.
 */
package com.torlanix.base.router.args

data class BindingFavoriteLocationFragmentArgs(
    val extraUrl: String? = null,
) : routing.RouteArgs {
    override fun toBundle(): android.os.Bundle {
        val bundle = android.os.Bundle()
        // Both branches write the same key, so the bundle holds "extraUrl" even when the value is
        // null, with null passed explicitly in that case.
        if (extraUrl == null) {
            com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(
                String::class.java,
                bundle,
                null,
                "extraUrl"
            )
        } else {
            com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(
                String::class.java,
                bundle,
                extraUrl,
                "extraUrl"
            )
        }
        return bundle
    }

    /**
     * Kotlin data class companion
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): BindingFavoriteLocationFragmentArgs {
            // read's nullable result goes straight into the field, with no default or check
            // applied.
            val extraUrl = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.read(
                bundle,
                String::class.java,
                "extraUrl"
            )
            return BindingFavoriteLocationFragmentArgs(
                extraUrl = extraUrl
            )
        }
    }
}
