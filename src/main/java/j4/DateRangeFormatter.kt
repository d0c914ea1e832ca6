package j4

import android.content.Context
import app.core.base.util.date.DateFormatter

/** A period as one line, "start ~ end", followed by its extra text (such as the days it runs on). */
object DateRangeFormatter {

    @JvmStatic
    fun format(context: Context, startTime: Long, endTime: Long, extraText: String, withTime: Boolean): String {
        val range = DateFormatter(startTime, endTime).toString()
        return if (extraText.isEmpty()) range else "$range $extraText"
    }
}
