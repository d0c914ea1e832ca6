package app.core.common.config

/**
 * The shop's layout: the retail (PX) layout or the default one. Unknown names count as Default.
 */
enum class LayoutType {
    Default,
    Px;

    companion object {
        @JvmStatic
        fun from(name: String?): LayoutType = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Default
    }
}
