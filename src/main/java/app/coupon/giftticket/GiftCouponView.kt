/*
 * A card view that shows one gift coupon: bindCoupon fills the title, tag, image, exchange button,
 * expiry text and shop line from a CyteRoItem. The view is also a CountdownListener. When
 * setCountdownManager was called first and the end time passes the check in bindCoupon, the view
 * registers a weak reference to itself, and onCountdownTick rewrites the remaining time until it
 * reaches zero. bindGiftImageClick and the coupon click listener read the coupon field, so they
 * depend on bindCoupon having set it.
 */
package app.coupon.giftticket

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.torlanix.R
import app.coupon.giftticket2.CouponBindListener
import app.coupon.giftticket2.CouponClickListener
import app.theme.ThemeColorManager
import app.theme.dpToPx
import app.cytero.CyteRoUtil
import app.navigation.PageNavigator
import app.util.date.DateRangeUtils
import app.util.ImageLoader
import app.util.countdown.CountdownListener
import app.util.countdown.CountdownManager
import coupon.repository.CouponRepository
import cytero.model.CyteRoItem
import java.lang.ref.WeakReference
import java.util.Date
import f4.lazyFindChildView as bindView

class GiftCouponView(context: Context) : CardView(context, null, 0), CouponBindListener, CountdownListener {
    /**
     * Set only by bindCoupon; reading it earlier, as bindGiftImageClick or a click would, throws
     * because it is lateinit.
     */
    private lateinit var coupon: CyteRoItem
    /**
     * Null until setCountdownManager is called; while it is null, bindCoupon always shows the
     * static date instead of a countdown.
     */
    private var countdownManager: CountdownManager? = null
    private val exchangeButton: Button by bindView(R.id.gift_ticket_take_button)
    private val couponTitle: TextView by bindView(R.id.gift_ticket_title)
    private val endTime: TextView by bindView(R.id.gift_ticket_end_time)
    private val tagText: TextView by bindView(R.id.gift_ticket_tag_text)
    private val memberLevel: TextView by bindView(R.id.gift_ticket_member_level)
    private val giftImage: ImageView by bindView(R.id.gift_ticket_img)
    /**
     * Coupon end time in epoch milliseconds, kept so onCountdownTick can work out what remains
     * without going back to the coupon.
     */
    private var endTimeMillis:Long = 0
    /**
     * Created once, so the same reference object is passed to both register and unregister.
     */
    private var countdownRef: WeakReference<CountdownListener> = WeakReference(this)
    /**
     * Inflates the layout into this card and fixes its width to match the parent and its height to
     * 181dp, converting dp sizes with the current display metrics.
     */
    init {
        inflate(context,R.layout.gift_ticket, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 181.dpToPx(resources.displayMetrics))
        radius = 5.dpToPx(resources.displayMetrics).toFloat()
        cardElevation = 1.dpToPx(resources.displayMetrics).toFloat()
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white))
        ThemeColorManager.getInstance().applyGeneralTag(tagText)
    }

    /**
     * Must run after bindCoupon. The click opens coupon.imageUrl as read at click time, and no
     * listener is attached when the URL is null.
     */
    fun bindGiftImageClick() {
        coupon.imageUrl?.let {
            giftImage.setOnClickListener {
                PageNavigator.openLargePicture(context, coupon.imageUrl)
            }
        }
    }

    override fun bindCoupon(coupon: CyteRoItem) {
        this.coupon = coupon
        tagText.text = CouponRepository.getCouponTagText(context, coupon)
        couponTitle.text = coupon.crmMemberCardName
        // The stored URL gets an https: prefix; with no URL, displayImage is still called with
        // null for this image view.
        coupon.imageUrl?.let { url ->
            ImageLoader.getInstance(context).displayImage("https:$url", giftImage)
        } ?: ImageLoader.getInstance(context).displayImage(null, giftImage)
        // Resets visibility, offset and opacity so values set on a reused view for an earlier
        // coupon do not carry over.
        exchangeButton.visibility = View.VISIBLE
        exchangeButton.translationX = 0f
        exchangeButton.alpha = 1f
        ThemeColorManager.getInstance().applySecondaryButton(exchangeButton)
        exchangeButton.text = context.getString(R.string.my_coupon_take_gift_products)
        // A missing exchange location id is sent as 0.
        exchangeButton.setOnClickListener {
            PageNavigator.openCouponDetailDescription(
                context,
                this.coupon.couponId,
                this.coupon.exchangeLocationIdValue ?: 0L,
                "arg_from_my_gift_coupon")
        }
        endTime.visibility = View.VISIBLE

        endTime.translationX = 0f
        endTime.alpha = 1f

        // Drops any registration left from the previous coupon before deciding again, so a reused
        // view that now shows a plain date gets no further ticks.
        countdownManager?.unregister(countdownRef)

        // The live countdown needs both an end time that DateRangeUtils puts within one day and a
        // manager; otherwise the else branch shows a grey formatted date.
        if (DateRangeUtils.isWithinDays(coupon.useEndDateTime.timeLong, 1) && countdownManager != null) {
            this.endTimeMillis = coupon.useEndDateTime.timeLong
            countdownManager?.register(countdownRef)
            val now = System.currentTimeMillis()
            var hours = 0
            var minutes = 0
            var seconds = 0
            // A past end time leaves all fields at zero. For example, 3,725,000 ms left gives 3725
            // s, which is 1 h, 2 min and 5 s, shown as 01 : 02 : 05.
            if (endTimeMillis >= now) {
                val secondsLeft = (endTimeMillis - now) / 1000
                hours = (secondsLeft / 60L / 60L).toInt()
                minutes = (secondsLeft / 60L % 60L).toInt()
                seconds = (secondsLeft % 60L).toInt()
            }
            val formattedTime = String.format("%02d : %02d : %02d", hours, minutes, seconds)
            endTime.text = context.getString(R.string.coupon_redemption_countdown, formattedTime)
            endTime.setTextColor(ContextCompat.getColor(context, R.color.cms_color_regularRed))
        } else {
            val date = Date(coupon.useEndDateTime.timeLong)
            endTime.text = context.getString(R.string.coupon_redemption_countdown, CyteRoUtil.formatDate(context, date))
            endTime.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
        }
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
        // there is no shop name.
        if (coupon.shopName.isNullOrEmpty()) {
            memberLevel.visibility = View.INVISIBLE
        } else {
            memberLevel.visibility = View.VISIBLE
            memberLevel.text = coupon.shopName
            memberLevel.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(R.drawable.ic_star_shape_black, null),
                    null, null, null
            )
        }
    }

    /**
     * Called by the manager with the current time and repeats the split from bindCoupon. Once now
     * is past the end time, it shows 00 : 00 : 00 and unregisters itself.
     */
    override fun onCountdownTick(now: Long) {
        var hours = 0
        var minutes = 0
        var seconds = 0
        if (endTimeMillis >= now) {
            val secondsLeft = (endTimeMillis - now) / 1000
            hours = (secondsLeft / 60L / 60L).toInt()
            minutes = (secondsLeft / 60L % 60L).toInt()
            seconds = (secondsLeft % 60L).toInt()
        }
        val formattedTime = String.format("%02d : %02d : %02d", hours, minutes, seconds)
        // Uses the same string resource as the first text set in bindCoupon.
        endTime.text = context.getString(R.string.coupon_redemption_countdown, formattedTime)
        if (endTimeMillis < now) {
            countdownManager?.unregister(countdownRef)
        }
    }

    fun hideExchangeButton() {
        exchangeButton.visibility = View.INVISIBLE
    }

    /**
     * Must be called before bindCoupon for the countdown branch to be taken.
     */
    fun setCountdownManager(countdownManager: CountdownManager) {
        this.countdownManager = countdownManager
    }

    /**
     * The coupon is read at click time, so the listener reports whichever coupon was bound last.
     */
    fun setOnClickCouponListener(listener: CouponClickListener) {
        this.setOnClickListener {
            listener.onCouponClick(coupon)
        }
    }
}
