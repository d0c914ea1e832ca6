package app.ui.radio

import app.web.isAppDomainUrl

/**
 * Checks on the urls a checkout web page reaches.
 */
object UrlUtils {
    /** True for a page of the shop's own domains. */
    @JvmStatic
    fun isInternalUrl(url: String): Boolean = isAppDomainUrl(url)

    /** True when the path (or value) ends with the given one, ignoring case and a trailing slash. */
    @JvmStatic
    fun matchesPath(path: String?, target: String): Boolean =
        path?.trimEnd('/')?.endsWith(target.trimEnd('/'), true) == true
}
