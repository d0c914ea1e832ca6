package app.cms.holder

import android.view.View
import android.widget.TextView
import app.cms.item.data.CmsItemActivityA
import app.cms.item.view.BaseViewHolder
import app.cms.item.view.CmsTimerViewHolder
import com.torlanix.R
import com.torlanix.data.model.cms.model.data.CmsActivityA
import java.util.Locale

/**
 * Counts down to the end of an activity A module (to its start while it has not begun), as days,
 * hours, minutes and seconds; the page hands it the current time every second.
 */
class CountdownViewHolder(itemView: View) : BaseViewHolder(itemView), CmsTimerViewHolder {

    private val timeView: TextView = itemView.findViewById(R.id.cms_countdown_time)
    private var activity: CmsActivityA? = null
    private var shownSeconds = -1L

    override fun bind(data: Any?) {
        activity = (data as CmsItemActivityA).data
        updateCountdown(System.currentTimeMillis(), true)
    }

    /**
     * Redraws only when the remaining whole seconds changed, unless forced.
     */
    override fun updateCountdown(currentTimeStamp: Long, force: Boolean) {
        val activity = activity ?: return
        val target = if (currentTimeStamp < activity.startTime) activity.startTime else activity.endTime
        val seconds = ((target - currentTimeStamp) / 1000).coerceAtLeast(0)
        if (!force && seconds == shownSeconds) {
            return
        }
        shownSeconds = seconds
        timeView.text = String.format(Locale.ROOT, "%d %s %02d:%02d:%02d",
            seconds / 86400,
            itemView.context.getString(R.string.time_unit_day),
            seconds / 3600 % 24,
            seconds / 60 % 60,
            seconds % 60)
    }
}
