package app.retail.status

/**
 * Process-wide mutable switch; it starts false until something assigns it.
 */
object FeatureFlags {
    @JvmStatic
    var enabled = false
}
