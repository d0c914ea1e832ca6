package app.display

import android.view.View
import android.widget.TextView
import app.price.PriceFormatHelper
import app.theme.showStrikeThrough
import java.math.BigDecimal

/**
 * Writes a product's price and suggested price into their two text views: the suggested price,
 * struck through, shows only when it is above the price.
 */
class PriceTextFormatter(private val priceView: TextView, private val suggestPriceView: TextView) {

    /** prefix, when given, is shown before the price. */
    fun format(price: BigDecimal, suggestPrice: BigDecimal, prefix: CharSequence?) {
        priceView.text = (prefix ?: "").toString() + PriceFormatHelper.newFormatter(price).toString()
        if (suggestPrice > price) {
            suggestPriceView.text = PriceFormatHelper.newFormatter(suggestPrice).toString()
            suggestPriceView.showStrikeThrough(true)
            suggestPriceView.visibility = View.VISIBLE
        } else {
            suggestPriceView.visibility = View.GONE
        }
    }
}
