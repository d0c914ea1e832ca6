package dn

/** How a load of the staff board list treats the works already shown. */
enum class LoadMode {
    /** The list is replaced by the page loaded. */
    NORMAL,
    /** The page loaded is added below the list. */
    LOAD_MORE
}
