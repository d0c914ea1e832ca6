package app.core.common.flavor

/**
 * The build flavor. This build may be installed from outside Google Play, so at start it asks the
 * shop's CDN whether it is a non-Google-Play build and whether the adult censor applies.
 */
class FlavorConfig(private val nonGoogle: Boolean) {
    fun canBeNonGoogle(): Boolean = nonGoogle

    companion object {
        @JvmField
        val current = FlavorConfig(true)
    }
}
