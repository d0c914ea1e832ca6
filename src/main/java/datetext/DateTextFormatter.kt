package datetext

import android.content.Context
import app.core.base.util.date.DateFormatter

/** The period line of a promotion row. */
object DateTextFormatter {

    /**
     * "start ~ end" when both times are known; else the promotion's own period text
     * ([extraDateTimeLong]). [isShowAllTime] adds that text after the period.
     */
    fun format(
        context: Context,
        startDateTimeLong: Long?,
        endDateTimeLong: Long?,
        extraDateTimeLong: String,
        isShowAllTime: Boolean,
    ): String {
        if (startDateTimeLong == null || endDateTimeLong == null) return extraDateTimeLong
        val period = DateFormatter(startDateTimeLong, endDateTimeLong).toString()
        return if (isShowAllTime && extraDateTimeLong.isNotEmpty()) "$period $extraDateTimeLong" else period
    }
}
