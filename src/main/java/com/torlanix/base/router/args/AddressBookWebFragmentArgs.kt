/*
 * Holds a page type and an optional address book id, and converts them to and from a Bundle using
 * each property's name as its key.
 */
package com.torlanix.base.router.args

data class AddressBookWebFragmentArgs(
    val pageType: String,
    val addressBookId: Long?,
) : routing.RouteArgs {
    override fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(String::class.java, result, pageType, "pageType")
        // The id is written only when present. For example, pageType "x" with a null addressBookId
        // yields a bundle holding just "pageType", and fromBundle passes read's nullable result
        // into the id.
        addressBookId?.let { value ->
            com.torlanix.nineyirouter.routeargs.BundleArgumentReader.put(Long::class.java, result, value, "addressBookId")
        }
        return result
    }

    /**
     * Kotlin data class companion
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): AddressBookWebFragmentArgs {
            val pageType = com.torlanix.nineyirouter.routeargs.BundleArgumentReader.get(bundle, String::class.java, "pageType")
            val addressBookId =
                com.torlanix.nineyirouter.routeargs.BundleArgumentReader.read(bundle, Long::class.java, "addressBookId")

            return AddressBookWebFragmentArgs(
                pageType = pageType,
                addressBookId = addressBookId
            )
        }
    }
}
