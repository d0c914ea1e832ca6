package price

import app.price.FormattedPrice
import app.price.PriceFormatHelper
import java.math.BigDecimal

/** A price in the shop's format; [withSign] puts a plus before a positive amount. */
class PriceFormat private constructor(private val price: FormattedPrice) {
    var isSymbolShown = false
    private var signed = false

    fun withSign() {
        signed = true
    }

    override fun toString(): String {
        val positive = price.amount.signum() > 0
        price.hideSymbol = isSymbolShown
        val text = price.toString()
        return if (signed && positive) "+$text" else text
    }

    companion object {
        fun from(price: BigDecimal) = PriceFormat(PriceFormatHelper.newFormatter(price))
    }
}
