package px

/** The service a PX sale page list shows: the online shop, its retail stores or partial pickup. */
enum class PageType {
    Normal, RetailStore, PartialPickup, Unknown;

    /** The name the shop's settings use for the service. */
    val value: String get() = name

    companion object {
        /** The service named [value] (any case); Unknown for none or another name. */
        @JvmStatic
        fun fromValue(value: String?): PageType = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
