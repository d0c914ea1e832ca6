/*
 * Moves one required URL string between the data class and a Bundle under the key "extraUrl".
 * toBundle writes it unconditionally, and fromBundle uses get, which matches the field's non-null
 * type.
 */
package com.torlanix.base.router.args

data class FeverSocialWebFragmentArgs(
    val extraUrl: String,
) : routing.RouteArgs {
    override fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(String::class.java, result, extraUrl, "extraUrl")
        return result
    }

    /**
     * Kotlin data class companion
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): FeverSocialWebFragmentArgs {
            val extraUrl = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.get(bundle, String::class.java, "extraUrl")

            return FeverSocialWebFragmentArgs(
                extraUrl = extraUrl
            )
        }
    }
}
