package format

/** The bank name a product card shows for a card-bank promotion; none for a blank code. */
object BankNameFormatter {
    @JvmStatic
    fun format(bankCode: String?): String? = bankCode?.trim()?.takeIf { it.isNotEmpty() }
}
