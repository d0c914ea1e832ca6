package t4

import app.price.PriceFormatHelper

/** The prices in a text ("NT$1,200", "RM 15.50") written the way this shop shows prices. */
fun String.toUniformCurrencySignString(): String = PriceFormatHelper.formatPricesIn(this)

object PriceFormatter {
    /** Rewrites one price that a price pattern matched. */
    @JvmField
    val priceTransform: (MatchResult) -> CharSequence = { PriceFormatHelper.formatPricesIn(it.value) }
}
