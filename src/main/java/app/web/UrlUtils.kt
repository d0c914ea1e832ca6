package app.web

import android.net.Uri
import app.cms.config.AppConfig
import java.util.Locale

fun appendQueryParamIfAbsent(url: String, key: String, value: String): String {
    val uri = Uri.parse(url)
    val hasParam = uri.queryParameterNames.any { it == key }
    return if (hasParam) {
        url
    } else {
        uri.buildUpon()
            .appendQueryParameter(key, value)
            .build()
            .toString()
    }
}

fun isAppDomainUrl(url: String): Boolean {
    val verifiedHost = Uri.parse(url).host?.lowercase(Locale.ROOT) ?: return false
    val appDomain = AppConfig.ApiSettings.domain.lowercase(Locale.ROOT)
    val alternateAppDomain = AppConfig.ApiSettings.alternateDomain.lowercase(Locale.ROOT)

    return hostMatchesDomain(verifiedHost, appDomain) || hostMatchesDomain(verifiedHost, alternateAppDomain)
}

private fun hostMatchesDomain(host: String, domain: String): Boolean {
    val domainHost = Uri.parse("https://$domain").host?.lowercase(Locale.ROOT)
    if (domainHost.isNullOrEmpty()) return false
    return host == domainHost || host.endsWith(".$domainHost")
}

/** Tests of the URLs that the router's determiners take. */
object UrlUtils {
    /** Whether [url] is a web address: http or https with a host. */
    @JvmStatic
    fun isUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return (uri.scheme.equals("http", true) || uri.scheme.equals("https", true)) && !uri.host.isNullOrEmpty()
    }

    /** Whether the whole of [url] fits [pattern]. */
    @JvmStatic
    fun matchesPattern(url: String, pattern: Regex): Boolean = pattern.matches(url)

    @JvmStatic
    fun isEqual(value: String?, other: String?): Boolean = value.equals(other, ignoreCase = true)

    /** Whether the path of [url] holds [path], ignoring case. */
    @JvmStatic
    fun containsPath(url: String, path: String): Boolean = Uri.parse(url).path?.contains(path, ignoreCase = true) == true

    /** Whether [path] holds [part], ignoring case. */
    @JvmStatic
    fun pathMatches(path: String, part: String): Boolean = path.contains(part, ignoreCase = true)

    /** A page of the shop's own site, where a pay gateway sends the member back. */
    @JvmStatic
    fun isPayReturnUrl(url: String): Boolean = isAppDomainUrl(url)

    /** A link for the LINE app (line://). */
    @JvmStatic
    fun isLineInstallUrl(url: String): Boolean = Uri.parse(url).scheme.equals("line", true)

    /** A store listing (market:// or Google Play), opened after which the page is left. */
    @JvmStatic
    fun isViewAndFinishUrl(url: String): Boolean =
        Uri.parse(url).let { it.scheme.equals("market", true) || it.host.equals("play.google.com", true) }

    /** A link for another app (a scheme other than the web's, LINE's or a store's). */
    @JvmStatic
    fun isOpenInTaskUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme ?: return false
        return !isUrl(url) && !scheme.equals("line", true) && !scheme.equals("market", true) &&
            !scheme.equals("intent", true) && !scheme.equals("about", true) && !scheme.equals("javascript", true)
    }
}
