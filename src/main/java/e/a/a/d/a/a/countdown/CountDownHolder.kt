/*
 * Drives a promotion countdown row: each updateCountDown call measures the time left until
 * detailData's end time, splits it into days, hours, minutes and seconds, and picks one of three
 * states from that split. The start-to-end range text is rewritten on every call, while the hour,
 * minute and second boxes are shown only in the final day and hidden otherwise. detailData must be
 * set before calling, and the caller decides how often to call.
 */
package e.a.a.d.a.a.countdown

import android.view.View
import android.widget.TextView
import app.core.base.util.date.DateFormatter
import com.torlanix.R
import promotion.cart.salepage.PromotionDetailCallbacks
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import java.util.concurrent.TimeUnit

class CountDownHolder(private val itemView: View, private val listener: PromotionDetailCallbacks.OnDetailClickListener?) {
    private val hourText: TextView = itemView.findViewById(R.id.promote_count_down_hour_value)

    private val minuteText: TextView = itemView.findViewById(R.id.promote_count_down_min_value)

    private val secondText: TextView = itemView.findViewById(R.id.promote_count_down_sec_value)

    private val countDownRoot: View = itemView.findViewById(R.id.promote_count_down_root)

    private val timeBetweenText: TextView = itemView.findViewById(R.id.promote_time_between)

    var detailData: PromotionEngineDetailData? = null

    /**
     * Holds the split of the remaining time; hours are always below 24 because whole days are
     * taken off first.
     */
    private class RemainingTime(val days: Long, val hours: Long, val minutes: Long, val seconds: Long)

    internal enum class CountDownState {
        OVER_24_HOUR, FROM_24_HOUR_TO_FINISH, FINISH
    }

    /**
     * Days are checked first, so exactly 1 day 0:00:00 left is OVER_24_HOUR, not FINISH; FINISH
     * needs every field below a day to be zero.
     */
    private fun computeState(remainingTime: RemainingTime): CountDownState {
        return when {
            remainingTime.days >= 1 -> {
                CountDownState.OVER_24_HOUR
            }
            remainingTime.hours == 0L && remainingTime.minutes == 0L && remainingTime.seconds == 0L -> {
                CountDownState.FINISH
            }
            else -> {
                CountDownState.FROM_24_HOUR_TO_FINISH
            }
        }
    }

    /**
     * Calculate timer and update the countdown text view
     */
    fun updateCountDown() {
        val currentTimeLong = System.currentTimeMillis()
        val endTimeLong = detailData?.endDateTime?.timeLong ?: 0L

        val differenceLong = endTimeLong - currentTimeLong

        // A past end time, or a missing one read as 0, counts as already finished.
        val remainingTime: RemainingTime = if (differenceLong < 0) {
            RemainingTime(0, 0, 0, 0)
        } else {
            // Each unit is taken off before the next is read, e.g. 3,723,000 ms gives 0 days, 1
            // hour, 2 minutes, 3 seconds, shown as 01:02:03.
            var leftInMillis = differenceLong
            val days = TimeUnit.MILLISECONDS.toDays(leftInMillis)
            leftInMillis -= TimeUnit.DAYS.toMillis(days)
            val hours = TimeUnit.MILLISECONDS.toHours(leftInMillis)
            leftInMillis -= TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(leftInMillis)
            leftInMillis -= TimeUnit.MINUTES.toMillis(minutes)
            // Leftover milliseconds are dropped, so under one second left (e.g. 999 ms) reads as
            // all zeros and lands in FINISH.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(leftInMillis)

            RemainingTime(days, hours, minutes, seconds)
        }

        val state = computeState(remainingTime)

        val dateFormatter = DateFormatter(detailData?.startDateTime, detailData?.endDateTime)
        dateFormatter.format()
        timeBetweenText.text = dateFormatter.toString()

        when (state) {
            CountDownState.FINISH -> {
                // Fires on every call that lands in FINISH, not only the first one.
                listener?.onCountDownFinish()
                countDownRoot.visibility = View.GONE
            }
            CountDownState.OVER_24_HOUR -> {
                countDownRoot.visibility = View.GONE
            }
            else -> {
                countDownRoot.visibility = View.VISIBLE

                val currentState = computeState(remainingTime)
                when (currentState) {
                    CountDownState.FROM_24_HOUR_TO_FINISH -> {
                        hourText.text = String.format("%02d", remainingTime.hours)
                        minuteText.text = String.format("%02d", remainingTime.minutes)
                        secondText.text = String.format("%02d", remainingTime.seconds)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
