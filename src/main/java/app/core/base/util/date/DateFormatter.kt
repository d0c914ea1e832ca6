package app.core.base.util.date

import app.util.date.DateRangeUtils
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The period from a start to an end time (epoch milliseconds) as one line of text,
 * "yyyy/MM/dd HH:mm ~ yyyy/MM/dd HH:mm".
 */
class DateFormatter(private val startTime: Long, private val endTime: Long) {

    /** A period whose ends may be unknown; an unknown end counts as the epoch. */
    constructor(startTime: Long?, endTime: Long?) : this(startTime ?: 0L, endTime ?: 0L)

    constructor(startTime: TorlanixDate?, endTime: TorlanixDate?) : this(startTime?.timeLong, endTime?.timeLong)

    /** One date alone; [applyDefaultFormat] shows it in the default date pattern. */
    constructor(date: TorlanixDate?) : this(date?.timeLong, null)

    private var text: String? = null

    /** Whether the period shows the hour and minute beside each date. */
    @JvmField var showTime = true

    fun applyDefaultFormat() {
        text = DateRangeUtils.format(startTime, DateRangeUtils.getDateFormat())
    }

    fun format() {
        val pattern = DateRangeUtils.getDateFormat() + if (showTime) " HH:mm" else ""
        text = DateRangeUtils.format(startTime, pattern) + " ~ " + DateRangeUtils.format(endTime, pattern)
    }

    override fun toString(): String {
        if (text == null) {
            format()
        }
        return text.orEmpty()
    }
}
