package app.cms.config

/** The shop's region, from its region code ("tw", "px", ...); other codes are Other. */
enum class RegionType(val code: String) {
    Tw("tw"),
    Px("px"),
    Other("");

    companion object {
        @JvmStatic
        fun from(code: String?): RegionType = values().firstOrNull { it.code.equals(code, true) } ?: Other
    }
}
