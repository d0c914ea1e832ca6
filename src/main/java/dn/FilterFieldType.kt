package dn

/** The keys of the staff board's work filters. */
enum class FilterFieldType(val value: String) {
    /** The brand of a work. */
    SecondaryId("secondaryId")
}
