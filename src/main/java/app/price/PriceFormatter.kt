package app.price

import java.math.BigDecimal

/**
 * Text of a points-and-money price, e.g. "500 Points + NT$100"; only the points when no money is
 * paid beside them.
 */
object PriceFormatter {

    @JvmStatic
    fun format(points: Int, pointsUnit: String, price: BigDecimal): String {
        val pointsText = "$points $pointsUnit"
        if (price.signum() == 0) {
            return pointsText
        }
        return pointsText + " + " + PriceFormatHelper.newFormatter(price).toString()
    }
}
