package util

/** Joins the parts of a URL or page, leaving out the missing ones. */
object UrlBuilder {
    @JvmStatic
    fun build(vararg parts: String?): String = parts.filterNotNull().joinToString("")
}
