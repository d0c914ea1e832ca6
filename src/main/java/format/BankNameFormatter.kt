package format

/** The bank name a product card shows for a card-bank promotion; none for a blank code. */
object BankNameFormatter {
    @JvmStatic
    fun format(bankCode: String?): String? = bankCode?.trim()?.takeIf { it.isNotEmpty() }

    /** A picture address the shop gives without its scheme ("//host/..."), made loadable. */
    @JvmStatic
    fun formatImageUrl(url: String): String = if (url.startsWith("//")) "https:$url" else url
}
