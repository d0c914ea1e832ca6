/*
 * Renders a single coupon as a rounded white card that shows a type icon, a tag, price, title,
 * subtitle, member level, an action text, an optional remote image, a date line and an action
 * button. A caller optionally hands in a CountdownManager, then calls setup, which runs setupText
 * (colours, texts, image and date) and then setupButton. When the link start time passes the
 * isWithinDays check, the view registers itself through a weak reference for ticks. On each tick,
 * onCountdownTick rebuilds the label from linkStartTime and linkActionType and unregisters once
 * that time is past.
 */
package com.torlanix.module.coupon.ui.view.ticket

import com.torlanix.R
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.ImageLoader
import f4.bindView
import h4.CountdownFormatter
import app.util.countdown.CountdownListener
import app.util.countdown.CountdownManager
import app.util.date.DateRangeUtils as DateUtils
import java.lang.ref.WeakReference
import java.util.Date
import wa.ActionType
import wa.ButtonInfo
import wa.ButtonStyle
import wa.CouponDateInfo
import wa.CouponTextInfo
import wa.CouponTicketInfo
import wa.CouponType
import wa.TextStyle
import x4.DimensionUtils
import app.theme.ThemeColorManager

class CouponTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle), CountdownListener {
    companion object {
        /**
         * A null text hides the view with GONE, while an empty string still shows it.
         */
        private fun TextView.setTextOrHide(text: String?) {
            if (text != null) {
                visibility = VISIBLE
                this.text = text
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * Because the card is passed as the root, inflate attaches the layout to this card and returns
     * the card itself.
     */
    private val layout: View = inflate(context, R.layout.coupon_ticket_layout, this)

    private val couponTypeIcon: ImageView by bindView(R.id.coupon_title_icon, this)
    private val couponTypeText: TextView by bindView(R.id.coupon_type, this)
    private val couponTagText: TextView by bindView(R.id.coupon_tag, this)
    private val couponPriceTitle: TextView by bindView(R.id.coupon_price, this)
    private val couponTitle: TextView by bindView(R.id.coupon_title, this)
    private val couponSubTitle: TextView by bindView(R.id.coupon_subtitle, this)

    private val couponDateTime: TextView by bindView(R.id.coupon_datetime, this)
    private val couponButton: TextView by bindView(R.id.coupon_button, this)

    private val couponActionText: TextView by bindView(R.id.coupon_action_text, this)
    private val couponImage: ImageView by bindView(R.id.coupon_image, this)
    private val couponMemberLevel: TextView by bindView(R.id.coupon_ticket_member_level, this)

    /**
     * Stays null until setCountdownManager is called, and while null setDateTime never takes the
     * countdown branch. The manager therefore has to be set before setup for a countdown to
     * appear.
     */
    private var countdownManager: CountdownManager? = null

    /**
     * 自定義group card樣式
     * 圓角、陰影、背景顏色皆由CardView設定
     */
    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        radius = DimensionUtils.dpToPx(5f, resources.displayMetrics).toFloat()
        cardElevation = DimensionUtils.dpToPx(1f, resources.displayMetrics).toFloat()
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white))
        // Skipped in the layout editor preview, where the theme singleton is not used.
        if (!isInEditMode) {
            ThemeColorManager.getInstance().applyGeneralTag(couponTagText)
        }
    }

    /**
     * Cached by setDateTime so that onCountdownTick can rebuild the label without the
     * CouponDateInfo.
     */
    private var linkStartTime: Long? = null
    private var linkActionType: ActionType? = null

    private fun setDateTime(date: CouponDateInfo) {
        // Dropping any earlier registration first means a card reused for another coupon does not
        // keep ticking for the old one.
        countdownManager?.unregister(countdownListenerRef)
        linkStartTime = date.linkStartTimeMillis
        linkActionType = date.linkButtonActionType
        when {
            countdownManager != null &&
                    linkStartTime?.let { DateUtils.isWithinDays(it, 1) } == true -> {
                linkStartTime?.let { countdownManager?.register(countdownListenerRef) }
                // The fallback 0 is never used here, because this branch already requires a
                // non-null start time.
                val duration = CountdownFormatter().formatRemainingTime(linkStartTime ?: 0, System.currentTimeMillis())
                // formatTimeLabel returns null when no action type matches, which hides the date
                // line.
                couponDateTime.setTextOrHide(formatTimeLabel(duration, linkActionType, true))
                couponDateTime.setTextColor(ContextCompat.getColor(context, R.color.cms_color_regularRed))
            }
            date.linkStartTimeMillis != null -> {
                // Date(x).time gives back x unchanged, so the start time is formatted directly
                // with the year-month-day pattern.
                val datetime = DateUtils.format(Date(date.linkStartTimeMillis).time, context.getString(R.string.date_format_yyyy_mm_dd))
                couponDateTime.setTextOrHide(formatTimeLabel(datetime, linkActionType, false))
                couponDateTime.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
            }
            else -> {
                couponDateTime.visibility = GONE
            }
        }
    }

    /**
     * 設定區塊文字顏色，如：優惠名稱、會員等級、星星icon顏色
     * @param color 需要被更改的顏色
     */
    private fun setTextColor(color: Int) {
        couponPriceTitle.setTextColor(color)
        couponTitle.setTextColor(color)
        couponMemberLevel.setTextColor(color)

        // A fresh drawable is loaded on every call and tinted with SRC_ATOP, so the star takes the
        // same colour as the texts. If the lookup returns null, no left drawable is set.
        val starDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_star_shape_black, null).apply {
            this?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        couponMemberLevel.setCompoundDrawablesWithIntrinsicBounds(starDrawable, null, null, null)
    }

    /**
     * 設定整張卡片樣式，Normal顯示為常規樣式，Disable顯示為反灰樣式
     * @param style 整個CouponTicketView需要顯示的樣式
     */
    private fun setTextStyle(style: TextStyle) {
        when (style) {
            TextStyle.Normal -> {
                setTextColor(ContextCompat.getColor(context, R.color.cms_color_black))
                // The theme tag is reapplied because the Disable branch replaces the tag's
                // background and colour, and a reused card must get them back.
                ThemeColorManager.getInstance().applyGeneralTag(couponTagText)
            }
            TextStyle.Disable -> {
                setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
                couponTagText.setBackgroundResource(R.drawable.bg_coupon_offline_tag_invalid)
                couponTagText.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
            }
        }
    }

    fun setOnTicketClick(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    fun setOnButtonClick(onClick: () -> Unit) {
        couponButton.setOnClickListener { onClick() }
    }

    fun setOnImageClick(onClick: () -> Unit) {
        couponImage.setOnClickListener { onClick() }
    }

    fun setCountdownManager(countdownManager: CountdownManager) {
        this.countdownManager = countdownManager
    }

    /**
     * 根據連結樣式設定按鈕顏色及文字
     * @param button 優惠連結按鈕內容
     */
    private fun setupButton(button: ButtonInfo) {
        val btnStyle = button.buttonStyle
        val btnText = button.buttonText

        when (btnStyle) {
            ButtonStyle.Solid -> {
                // 決定顯示實心按鈕
                ThemeColorManager.getInstance().applyPrimaryButton(couponButton)
                couponButton.text = btnText
                // isEnabled is reset here because SolidDisable turns it off on a card that may be
                // reused.
                couponButton.isEnabled = true
                couponButton.visibility = VISIBLE
            }
            ButtonStyle.Hollow -> {
                // 決定顯示空心按鈕
                ThemeColorManager.getInstance().applySecondaryButton(couponButton)
                couponButton.text = btnText
                couponButton.isEnabled = true
                couponButton.visibility = VISIBLE
            }
            ButtonStyle.SolidDisable -> {
                // 決定顯示反灰按鈕
                couponButton.setTextColor(context.getColor(R.color.cms_color_white))
                couponButton.setBackgroundResource(R.drawable.coupon_invalid_btn_bg)
                couponButton.text = btnText
                couponButton.isEnabled = false
                couponButton.visibility = VISIBLE
            }
            ButtonStyle.Gone -> {
                // 不顯示按鈕
                couponButton.visibility = INVISIBLE
            }
        }
    }

    /**
     * 根據優惠資訊，設定UI上文字、icon圖顯示與否，
     * 及更改各區塊文字顏色
     * @param info 優惠相關資訊，如 優惠名稱、優惠種類icon、金額方案
     */
    private fun setupText(info: CouponTextInfo) {
        // The style runs first, so the texts below are set on views that already carry the right
        // colours.
        setTextStyle(info.textStyle)

        // Type and tag texts are assigned directly and never hidden, even when null.
        couponTypeText.text = info.couponTitleText
        couponTagText.text = info.couponTagText
        couponPriceTitle.setTextOrHide(info.couponPriceText)
        couponTitle.setTextOrHide(info.couponNameText)
        couponSubTitle.setTextOrHide(info.couponSubtitleText)
        couponMemberLevel.setTextOrHide(info.memberLevelText)
        couponActionText.setTextOrHide(info.actionText)
        // This must run after the texts above, because it may register with the countdown manager
        // and starts the date line's own show and hide logic.
        setDateTime(info.date)

        // 根據couponType決定圖顯示哪個
        when (info.couponTitleIconResource) {
            CouponType.Ticket -> couponTypeIcon.setImageResource(R.drawable.icon_my_coupon)
            CouponType.Gift -> couponTypeIcon.setImageResource(R.drawable.gift_icon)
            CouponType.Trunk -> couponTypeIcon.setImageResource(R.drawable.ic_shipping_coupon)
        }

        // 根據圖片網址決定是否顯示圖
        val couponImageUrl = info.couponImageUrlText
        if (!couponImageUrl.isNullOrEmpty()) {
            couponImage.visibility = VISIBLE
            // The prefix test is case-sensitive. A value that starts with neither prefix, for
            // example one beginning with two slashes, gets "https:" put in front of it.
            val url = if (!couponImageUrl.startsWith("https:") && !couponImageUrl.startsWith("http:")) {
                "https:$couponImageUrl"
            } else {
                couponImageUrl
            }
            ImageLoader.getInstance(context).displayImage(url, couponImage)
        } else {
            couponImage.visibility = GONE
        }
    }

    /**
     * 根據info內容設置卡片上的文字、圖
     * @param info 單張優惠資料內容
     */
    fun setup(info: CouponTicketInfo) {
        // layout is this card itself, so setup makes the whole card visible.
        layout.visibility = VISIBLE

        setupText(info.info)
        setupButton(info.button)
    }

    /**
     * The colour is not changed here, so the date line keeps the red that setDateTime set for the
     * countdown.
     */
    override fun onCountdownTick(currentTimeMillis: Long) {
        linkStartTime?.let {
            val timeDiff = CountdownFormatter().formatRemainingTime(it, currentTimeMillis)
            couponDateTime.setTextOrHide(formatTimeLabel(timeDiff, linkActionType, true))
            // The label for the final tick is still drawn, and only then does the card stop
            // listening once the start time is in the past.
            if (it < currentTimeMillis) {
                countdownManager?.unregister(countdownListenerRef)
            }
        }
    }

    /**
     * The same reference object is passed to both register and unregister. This property is
     * initialised during construction, before any setup call can use it.
     */
    private val countdownListenerRef = WeakReference<CountdownListener>(this)

    /**
     * The result is chosen from the action type and from whether it is a countdown: for example,
     * Take with isCountdown true uses gift_item_take_countdown, while Take with false uses
     * coupon_list_item_take_end_time. In each case diff is inserted into the chosen format string.
     */
    private fun formatTimeLabel(
        diff: String,
        actionType: ActionType?,
        isCountdown: Boolean
    ) = when (actionType) {
        ActionType.Take -> {
            if (isCountdown) {
                String.format(
                    context.getString(R.string.gift_item_take_countdown),
                    diff
                )
            } else {
                String.format(
                    context.getString(R.string.coupon_list_item_take_end_time),
                    diff
                )
            }
        }
        ActionType.Use -> {
            if (isCountdown) {
                String.format(
                    context.getString(R.string.gift_item_use_countdown),
                    diff
                )
            } else {
                String.format(
                    context.getString(R.string.coupon_list_item_use_end_time),
                    diff
                )
            }
        }
        // Exchange ignores isCountdown and uses the same redemption string for both cases.
        ActionType.Exchange -> {
            String.format(
                context.getString(R.string.coupon_redemption_countdown),
                diff
            )
        }
        else -> null
    }
}
