/*
 * Packs three required strings (service type, brand id and store id) into a Bundle and rebuilds
 * them, each stored under its property name as the key.
 */
package com.torlanix.base.router.args

data class CateringReservationDetailArgs(
    val serviceType: String,
    val brandId: String,
    val storeId: String,
) : routing.RouteArgs {
    override fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        // The order of writes does not matter; only the keys must match those read in fromBundle,
        // or a value is read from a different or absent entry.
        com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(String::class.java, result, serviceType, "serviceType")
        com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(String::class.java, result, brandId, "brandId")
        com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(String::class.java, result, storeId, "storeId")
        return result
    }

    /**
     * Kotlin data class companion
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): CateringReservationDetailArgs {
            // get is used for all three because the fields are non-null, and there is no fallback
            // value for a missing key.
            val serviceType = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.get(bundle, String::class.java, "serviceType")
            val brandId = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.get(bundle, String::class.java, "brandId")
            val storeId = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.get(bundle, String::class.java, "storeId")

            return CateringReservationDetailArgs(
                serviceType = serviceType,
                brandId = brandId,
                storeId = storeId
            )
        }
    }
}
