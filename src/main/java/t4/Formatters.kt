package t4

import java.math.BigDecimal
import java.text.DecimalFormat

/** Amount formatting for the member screens. */
object Formatters {
    @JvmStatic
    fun amount(value: BigDecimal) = Amount(value)

    /** An amount with no decimals, grouped by thousands when [withGrouping] is set. */
    class Amount(private val value: BigDecimal) {
        var withGrouping = false

        override fun toString(): String =
            DecimalFormat(if (withGrouping) "#,##0" else "0").format(value)
    }
}
