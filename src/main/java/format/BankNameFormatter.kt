package format

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/** The bank name a product card shows for a card-bank promotion; none for a blank code. */
object BankNameFormatter {
    @JvmStatic
    fun format(bankCode: String?): String? = bankCode?.trim()?.takeIf { it.isNotEmpty() }

    /** The banks a pay type takes, one a line. */
    @JvmStatic
    fun format(banks: List<String>): String = banks.joinToString("\n")

    /** A picture address the shop gives without its scheme ("//host/..."), made loadable. */
    @JvmStatic
    fun formatImageUrl(url: String): String = if (url.startsWith("//")) "https:$url" else url

    /** A link with its %-escapes decoded; the link as given when its encoding is unknown. */
    @JvmStatic
    fun decodeUrl(url: String): String = try {
        URLDecoder.decode(url, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        url
    } catch (e: IllegalArgumentException) {
        url
    }

    /** A link's path with its query ("/salepagecategory/1/high_to_low?m=l"); "" for none. */
    @JvmStatic
    fun extractPath(url: String): String =
        Uri.parse(url).let { it.encodedPath.orEmpty() + (it.encodedQuery?.let { query -> "?$query" } ?: "") }
}
