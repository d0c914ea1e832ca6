package app.retail.status

/**
 * Process-wide mutable switch; it starts false until something assigns it.
 */
object FeatureFlags {
    @JvmStatic
    var enabled = false

    /** Set when a product page is opened from a search result. */
    @JvmStatic
    var isFromSearch = false
}
