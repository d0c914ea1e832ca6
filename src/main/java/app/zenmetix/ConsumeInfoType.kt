package app.zenmetix

/**
 * The kinds of row in the member's consume record: a shop's custom rule, or the closing row with
 * the last update time.
 */
enum class ConsumeInfoType {
    CUSTOM,
    FOOTER;

    fun getName(): String = name
}
