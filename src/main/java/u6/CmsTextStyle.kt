package u6

/**
 * How a CMS text block is drawn: size, colour ("#RRGGBB") and alignment ("left", "right", else centre).
 */
data class CmsTextStyle(
    val size: Int,
    val color: String? = null,
    val align: String? = null,
)
