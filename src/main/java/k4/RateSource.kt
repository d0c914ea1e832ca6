package k4

/** What asked for the exchange rates. */
object RateSource {
    enum class Type { Unknown }
}
