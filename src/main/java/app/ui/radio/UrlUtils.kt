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

    /** True when the url holds the given path or part, ignoring case. */
    @JvmStatic
    fun matches(url: String?, part: String): Boolean = url?.contains(part, true) == true

    /** A WeChat Pay page. */
    @JvmStatic
    fun isWechatPayUrl(url: String): Boolean = matches(url, "wechatpay")

    /** The shop's own pay form, from which back returns to the checkout. */
    @JvmStatic
    fun isBackNavigableUrl(url: String): Boolean = matches(url, "/GlobalPay?k=") || matches(url, "/Pay?k=")
}
