/*
 * Round-trips the isShowWorker flag through a Bundle under a key of the same name.
 */
package com.torlanix.base.router.args

data class LocationRefereeListFragmentArgs(
    val isShowWorker: Boolean,
) : routing.RouteArgs {
    override fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(Boolean::class.java, result, isShowWorker, "isShowWorker")
        return result
    }

    /**
     * Kotlin data class companion
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): LocationRefereeListFragmentArgs {
            // The flag is read with get into a non-null Boolean, so the key is expected in every
            // bundle passed to fromBundle; toBundle always writes it.
            val isShowWorker = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.get(bundle, Boolean::class.java, "isShowWorker")

            return LocationRefereeListFragmentArgs(
                isShowWorker = isShowWorker
            )
        }
    }
}
