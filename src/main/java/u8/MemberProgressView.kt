package u8

import android.content.Context
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import t4.Formatters
import java.math.BigDecimal
import java.math.RoundingMode

/** One bar of a tier's upgrade progress: how much of a condition's amount the member has reached. */
class MemberProgressView(context: Context) : FrameLayout(context) {
    lateinit var title: TextView
    lateinit var currentCondition: TextView
    lateinit var progressBar: ProgressBar
    lateinit var upgradeCondition: TextView

    fun setTitle(text: String) {
        title.text = text
    }

    /** The bar is the reached share of the target in percent, full once the target is met. */
    fun bind(current: BigDecimal, target: BigDecimal) {
        progressBar.max = 100
        progressBar.progress = progressPercent(current, target)
        currentCondition.text = Formatters.amount(current).apply { withGrouping = true }.toString()
        upgradeCondition.text = Formatters.amount(target).apply { withGrouping = true }.toString()
    }

    companion object {
        @JvmStatic
        fun progressPercent(current: BigDecimal, target: BigDecimal): Int =
            if (target.signum() <= 0) 100
            else current.multiply(BigDecimal(100)).divide(target, 0, RoundingMode.DOWN).toInt().coerceIn(0, 100)
    }
}
