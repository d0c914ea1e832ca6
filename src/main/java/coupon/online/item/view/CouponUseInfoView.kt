/*
 * Card that lists a coupon's usage rules and shows its end time, switching to a live countdown
 * when the end is near. showCoupon builds the rule lines, drops the blank ones and renders them,
 * then sets the time text. When a countdown runs, the view registers itself with countdownManager,
 * and each tick calls onCountdownTick to refresh the text. countdownManager must be assigned
 * before showCoupon; if it is null, the plain end date is shown even when the end is near.
 */
package coupon.online.item.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import f4.lazyFindChildView as bindView
import com.torlanix.data.model.cytero.CyteRoCalculateTypeDef
import app.util.CouponTextHelper
import app.theme.dpToPx
import app.util.countdown.CountdownListener
import app.util.countdown.CountdownManager
import app.util.date.DateRangeUtils
import app.price.PriceFormatHelper
import app.cytero.CyteRoUtil
import com.torlanix.R
import coupon.repository.CouponRepository
import cytero.model.CyteRoSummary
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date

class CouponUseInfoView(context: Context) :
    ConstraintLayout(context, null, 0), CountdownListener {
    var countdownManager: CountdownManager? = null
    private val infoLines = mutableListOf<String>()

    private val mEndTime: TextView by bindView(R.id.coupon_online_use_item_information_endtime)

    private val mRules: TextView by bindView(R.id.coupon_online_use_rules)

    private var endTimeMillis: Long = 0
    /**
     * The same reference object is used for every register and unregister call on the manager.
     */
    private val weakSelf = WeakReference<CountdownListener>(this)

    @SuppressLint("StringFormatInvalid")
    private fun setAvaliableTimeText(coupon: CyteRoSummary) {
        // This is kept in a field so that later ticks can compute the remaining time without the
        // coupon.
        endTimeMillis = coupon.summaryEndTime.timeLong
        // Unregistering first keeps a rebind from registering the view twice; the else branch
        // stops any countdown left over from a previously shown coupon.
        if (DateRangeUtils.isWithinDays(endTimeMillis, 1) && countdownManager != null) {
            countdownManager?.unregister(weakSelf)
            countdownManager?.register(weakSelf)
            val leftTime = formatLeftTime(endTimeMillis, System.currentTimeMillis())
            mEndTime.text = context.getString(R.string.coupon_online_use_info_countdown, leftTime)
        } else {
            countdownManager?.unregister(weakSelf)
            val useEnd = CyteRoUtil.formatDate(context, Date(endTimeMillis))
            mEndTime.text = context.getString(R.string.coupon_online_use_info_end_time, useEnd)
        }
    }

    /**
     * Called by the manager with the current time in millis; it rewrites the countdown text on
     * each call.
     */
    override fun onCountdownTick(millis: Long) {
        val leftTime = formatLeftTime(endTimeMillis, millis)
        mEndTime.text = context.getString(R.string.coupon_online_use_info_countdown, leftTime)
        // Once the tick time passes the end, the text already reads all zeros and further ticks
        // are dropped.
        if (endTimeMillis < millis) {
            countdownManager?.unregister(weakSelf)
        }
    }

    // Time left until endTime as "hh : mm : ss"; all zero once endTime has passed.
    private fun formatLeftTime(endTime: Long, now: Long): String {
        var hours = 0
        var minutes = 0
        var seconds = 0
        if (endTime >= now) {
            // For example, 3,725,000 ms left gives 3725 s, which is 1 hour, 2 minutes and 5
            // seconds, shown as "01 : 02 : 05". Hours are not wrapped at 24.
            val leftSeconds = (endTime - now) / 1000L
            hours = (leftSeconds / 60L / 60L).toInt()
            minutes = (leftSeconds / 60L % 60L).toInt()
            seconds = (leftSeconds % 60L).toInt()
        }
        return String.format("%02d : %02d : %02d", hours, minutes, seconds)
    }

    init {
        ViewGroup.inflate(context, R.layout.coupon_online_use_item_information, this)
        background = resources.getDrawable(R.drawable.bg_coupon_online_use_information, null)
    }

    fun showCoupon(coupon: CyteRoSummary) {
        infoLines.clear()
        infoLines.add(CouponRepository.getCouponTagText(context, coupon))
        val leastStr = if (coupon.summaryHasNormal) {
            val formatter = PriceFormatHelper.newFormatter(coupon.summaryMinPrice)
            formatter.hideSymbol = true
            val price = formatter.toString()
            resources.getString(R.string.coupon_list_item_rule, price)
        } else {
            resources.getString(R.string.coupon_list_item_cost_and_use)
        }
        infoLines.add(leastStr)

        // compareTo ignores scale, so a limit stored as 0.00 still counts as zero here, whereas
        // equals would not.
        val discountLimitStr = if (coupon.cyteRoMaxDiscountLimit.compareTo(
                BigDecimal.ZERO
            ) == 0
        ) {
            ""
        } else {
            context.getString(R.string.coupon_online_use_info_max_discount)
                .format(CyteRoUtil.getDiscountText(context, coupon))
        }
        infoLines.add(discountLimitStr)

        val partOfProductStr = if (coupon.summaryFlag) {
            resources.getString(R.string.coupon_online_use_part_of_product)
        } else ""
        infoLines.add(partOfProductStr)

        val exchangeStr = if (coupon.summaryCalcType == CyteRoCalculateTypeDef.CyteRo) {
            resources.getString(R.string.cytero_choose_promotion_or_ecpoun)
        } else ""
        infoLines.add(exchangeStr)

        // Optional lines are added as empty strings and removed here, so the rule text has no
        // blank entries.
        infoLines.removeAll { it.isEmpty() }
        mRules.text = CouponTextHelper.buildRuleText(infoLines, dpToPx(11.0f, resources.displayMetrics))
        // This runs after the rules are set, so the countdown state always follows the coupon just
        // shown.
        setAvaliableTimeText(coupon)
    }
}
