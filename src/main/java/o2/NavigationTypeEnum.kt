package o2

/** The shop's navigation type, by its region code; "my" shops have no voice call for codes. */
enum class NavigationTypeEnum {
    Tw, My, Other;

    companion object {
        fun fromValue(value: String?): NavigationTypeEnum = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Other
    }
}
