/*
 * Card view that fills the gift ticket layout from a CyteRoItem. Subclasses supply the exchange
 * button and the colours through bindExchange and applyTheme, which bindCoupon calls in that
 * order. When a coupon's end time passes the one-day check and a CountdownManager is set, the view
 * registers itself and onCountdownTick keeps rewriting the end-time text as hours : minutes :
 * seconds. Otherwise the text shows the end date. Call setCountdownManager before bindCoupon.
 */
package app.coupon.giftticket2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.cytero.CyteRoUtil
import app.navigation.PageNavigator
import com.torlanix.R
import app.resources.StringIds
import app.resources.ViewIds
import app.theme.ThemeColorManager
import app.theme.dpToPx
import app.util.ImageLoader
import app.util.countdown.CountdownListener
import app.util.countdown.CountdownManager
import app.util.string.FormatUtils
import app.util.date.DateRangeUtils
import cytero.model.CyteRoItem
import java.lang.ref.WeakReference
import java.util.Date

abstract class BaseGiftTicketView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : CardView(context, attrs, defStyle), CouponBindListener, CountdownListener {

    val exchangeButton: Button by lazy { findViewById(ViewIds.gift_ticket_take_button) }
    val couponTitle: TextView by lazy { findViewById(ViewIds.gift_ticket_title) }
    private val endTime: TextView by lazy { findViewById(ViewIds.gift_ticket_end_time) }
    val tagText: TextView by lazy { findViewById(ViewIds.gift_ticket_tag_text) }
    val memberLevel: TextView by lazy { findViewById(ViewIds.gift_ticket_member_level) }
    private val giftImage: ImageView by lazy { findViewById(ViewIds.gift_ticket_img) }

    private var countdownManager: CountdownManager? = null
    private var endTimeMillis: Long = 0
    /**
     * A single weak reference object exists per view, and that same object is passed to both
     * register and unregister.
     */
    private val countdownListenerRef = WeakReference<CountdownListener>(this)
    /**
     * Only bindCoupon assigns this. Reading it first, through setupGiftImageClick or a click,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var coupon: CyteRoItem

    /**
     * Sets up the card: full parent width, a fixed 181 dp height, 5 dp corner radius, 1 dp
     * elevation and a white background.
     */
    init {
        View.inflate(context, R.layout.gift_ticket, this)
        val height = dpToPx(181, resources.displayMetrics)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        this@BaseGiftTicketView.layoutParams = layoutParams
        this.radius = dpToPx(5, resources.displayMetrics).toFloat()
        this.cardElevation = dpToPx(1, resources.displayMetrics).toFloat()
        this.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white))

        ThemeColorManager.getInstance().applyGeneralTag(tagText)
    }

    /**
     * diff is compared with endTimeMillis just as bindCoupon compares the current time. After the
     * end, h, m and s stay 0, so the text reads 00 : 00 : 00 and the view unregisters. When diff
     * equals the end exactly, the text shows zeros but the view stays registered until a later
     * tick.
     */
    override fun onCountdownTick(diff: Long) {
        var h = 0
        var m = 0
        var s = 0
        if (endTimeMillis >= diff) {
            val sec = FormatUtils.differenceIn(endTimeMillis, diff, 1000L)
            m = FormatUtils.divideThenModulo(sec, 60, 60).toInt()
            h = FormatUtils.divideTwice(sec, 60, 60).toInt()
            // Seconds left after whole minutes; for example, sec = 3725 gives s = 5.
            s = (sec % 60).toInt()
        }
        endTime.text = context.getString(
            StringIds.coupon_redemption_countdown,
            String.format("%02d : %02d : %02d", h, m, s)
        )

        // the end time has passed, so stop receiving ticks
        if (endTimeMillis < diff) {
            countdownManager?.unregister(countdownListenerRef)
        }
    }

    fun setupGiftImageClick() {
        // The listener is attached only if an image URL exists at call time, and it reads
        // coupon.imageUrl again on each click.
        if (coupon.imageUrl != null) {
            giftImage.setOnClickListener {
                PageNavigator.openLargePicture(context, coupon.imageUrl)
            }
        }
    }

    abstract fun bindExchange(price: Double)

    override fun bindCoupon(coupon: CyteRoItem) {
        this.coupon = coupon
        var text = ""
        // Both flags give the combined tag, then online alone, then offline alone. With neither
        // flag, the tag is set to an empty string.
        if (coupon.isOfflineFlag && coupon.isOnline) {
            text = context.resources.getString(StringIds.coupon_tag_offline_and_online)
        } else if (coupon.isOnline) {
            text = context.resources.getString(StringIds.coupon_tag_online)

        } else if (coupon.isOfflineFlag) {
            text = context.resources.getString(StringIds.coupon_tag_offline)
        }
        tagText.text = text
        couponTitle.text = coupon.crmMemberCardName
        // "https:" is prepended directly to the stored value. Without a URL, displayImage is still
        // called, with null, for this ImageView.
        coupon.imageUrl?.let {
            ImageLoader.getInstance(context).displayImage(
                "https:$it",
                giftImage
            )
        } ?: ImageLoader.getInstance(context).displayImage(null, giftImage)
        bindExchange(coupon.exchangePointCost)

        // Restores the end-time text's visibility, offset and opacity, because the same view may
        // be bound again with another coupon.
        endTime.visibility = View.VISIBLE
        endTime.translationX = 0F
        endTime.alpha = 1F
        // Drops any earlier registration first, so a rebound view stops ticking toward the
        // previous coupon's end time.
        countdownManager?.unregister(countdownListenerRef)
        // Countdown mode needs both the one-day check and a manager that is already set; otherwise
        // the formatted end date is shown in grey.
        if (DateRangeUtils.isWithinDays(
                coupon.endDateTime.timeLong,
                1
            ) && countdownManager != null
        ) {

            endTimeMillis = coupon.endDateTime.timeLong
            countdownManager?.register(countdownListenerRef)

            // Computes the first text here so the countdown appears without waiting for a tick.
            val currentTimeMillis = System.currentTimeMillis()

            var h = 0
            var m = 0
            var s = 0

            if (endTimeMillis >= currentTimeMillis) {
                val sec = FormatUtils.differenceIn(
                    endTimeMillis,
                    currentTimeMillis, 1000L
                )
                h = FormatUtils.divideTwice(sec, 60, 60).toInt()
                m = FormatUtils.divideThenModulo(sec, 60, 60).toInt()
                s = (sec % 60).toInt()
            }

            endTime.text = context.getString(
                StringIds.coupon_redemption_countdown,
                String.format("%02d : %02d : %02d", h, m, s)
            )
            endTime.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cms_color_regularRed
                )
            )

        } else {
            val takeEnd = CyteRoUtil.formatDate(context, Date(coupon.endDateTime.timeLong))
            endTime.text =
                context.getString(StringIds.coupon_point_exchange_list_item_take_end_time, takeEnd)
            endTime.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cms_color_black_40
                )
            )
        }

        // INVISIBLE, unlike GONE, keeps the member level's space in the layout.
        if (coupon.shopName.isNullOrEmpty()) {
            memberLevel.visibility = View.INVISIBLE
        } else {
            memberLevel.visibility = View.VISIBLE
            memberLevel.text = coupon.shopName
        }

        // Runs last, so subclass styling is applied after the base has set the texts.
        applyTheme()
    }

    abstract fun applyTheme()

    fun setCountdownManager(countdownManager: CountdownManager) {
        this.countdownManager = countdownManager
    }

    /**
     * The lambda reads coupon when clicked, so it reports the most recently bound coupon.
     */
    open fun setOnClickCouponListener(listener: CouponClickListener) {
        this.setOnClickListener { listener.onCouponClick(coupon) }
    }
}
