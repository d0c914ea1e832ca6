package o2

/** The shop's region, which chooses the pay ways it offers; "my" shops have no voice call for codes. */
enum class NavigationTypeEnum {
    Tw, Hk, My, Sg;

    companion object {
        @JvmStatic
        fun getValue(value: String?): NavigationTypeEnum? = values().firstOrNull { it.name.equals(value, true) }

        fun fromValue(value: String?): NavigationTypeEnum? = getValue(value)
    }
}
