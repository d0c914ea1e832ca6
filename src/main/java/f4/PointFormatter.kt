package f4

import java.math.BigDecimal
import java.text.DecimalFormat

/** Points as the member sees them: grouped, at most two decimals (12,345.5). */
object PointFormatter {
    @JvmStatic
    fun format(point: BigDecimal): String = DecimalFormat("#,##0.##").format(point)
}
