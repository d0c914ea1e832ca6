/*
 * Sets up a coupon action button in one of two states. When enabled, it gets a theme button style
 * and the caller's click listener. When disabled, it shows a message on a rounded shape colored
 * through ThemeColorManager. Both bind methods decide the state by comparing startOfDay of the
 * current time with use_start_date as parsed by DateRangeUtils. A ParseException is only printed,
 * and since every parse comes before any change, the button keeps its previous state. Every
 * disabled state, whatever its entry point, ends in setButtonDisable(String).
 */
package com.torlanix.module.coupon.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import app.core.ShopApp
import app.core.StringResources
import app.util.date.DateRangeUtils
import app.theme.ThemeColorManager
import app.theme.dpToPx
import com.torlanix.data.model.php.PhpCouponItem
import java.text.ParseException
import java.text.SimpleDateFormat
import util.StringUtils

class ShopCouponDetailBottomButton(context: Context, attrs: AttributeSet?) : Button(
    context, attrs, 0
) {
    /**
     * Builds a new 320x44dp shape with 5dp corners from the application context's display metrics;
     * the caller supplies the fill color.
     */
    private fun getBaseBackgroundSetting(): GradientDrawable {
        val appContext = ShopApp.context
        val displayMetrics = appContext.resources.displayMetrics

        val drawable = GradientDrawable()
        drawable.cornerRadius = dpToPx(5f, displayMetrics).toFloat()
        drawable.setSize(
            dpToPx(320f, displayMetrics),
            dpToPx(44f, displayMetrics)
        )
        return drawable
    }

    /**
     * Resolves the string resource, then defers to the String overload, so every disabled state
     * looks the same.
     */
    private fun setButtonDisable(@StringRes message: Int) {
        setButtonDisable(context.getString(message))
    }

    fun disableOutOfLimitButton() {
        setButtonDisable(StringResources.btn_coupon_out_of_limit)
    }

    fun disableQualificationDeniedButton() {
        setButtonDisable(StringResources.btn_coupon__qualification_denied)
    }

    fun bindCouponButton(phpCouponItem: PhpCouponItem, listener: View.OnClickListener) {
        try {
            // Active only once today has reached the start date and the serial origin type, after
            // normalizing, is not "torlanix"; everything else shows the used state.
            if (DateRangeUtils.startOfDay(System.currentTimeMillis()) >= DateRangeUtils.parseStartTime(
                    phpCouponItem.coupon.use_start_date
                )
                && StringUtils.normalizeType(phpCouponItem.coupon.serial_number_origin_type) != "torlanix"
            ) {
                val couponButtonText = StringResources.btn_coupon_check
                // The enabled look here is the secondary button drawable and text color, whereas
                // bindScheduledCouponButton applies the primary style.
                background = ThemeColorManager.getInstance().getSecondaryButtonDrawable(context)
                setText(couponButtonText)
                setTextColor(ThemeColorManager.getInstance().secondaryButtonTextColor)
                isEnabled = true
                setOnClickListener(listener)
            } else {
                setButtonDisable(StringResources.btn_coupon_used)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    fun bindScheduledCouponButton(
        phpCouponItem: PhpCouponItem,
        listener: View.OnClickListener
    ) {
        try {
            // end is the plain parse of use_start_date while today goes through startOfDay; their
            // Long difference is divided by 86,400,000 ms and truncated toward zero.
            val today = DateRangeUtils.startOfDay(System.currentTimeMillis())
            val end = SimpleDateFormat(
                DateRangeUtils.getDateFormat()
            )
                .parse((phpCouponItem.coupon.use_start_date)).time
            // Whole days left until the coupon can be used
            val dateDistance = ((end - today) / (24 * 3600 * 1000)).toInt()
            // Tested first, so once the start is reached the button is usable whatever
            // dateDistance is.
            if (DateRangeUtils.startOfDay(System.currentTimeMillis()) >= DateRangeUtils.parseStartTime(
                    phpCouponItem.coupon.use_start_date
                )
            ) {
                val couponButtonText = StringResources.btn_coupon_use
                ThemeColorManager.getInstance().applyPrimaryButton(this)
                setText(couponButtonText)
                isEnabled = true
                setOnClickListener(listener)
            } else if (dateDistance > 0) {
                val text = context.getString(
                    StringResources.location_wizard_coupon_remain_day,
                    dateDistance
                )
                setButtonDisable(text)
            } else if (dateDistance == 0) {
                setButtonDisable(StringResources.location_wizard_coupon_soon_use)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private fun setButtonDisable(text: String) {
        // The disabled background gets its color from ThemeColorManager, with #cccccc passed in, drawn on
        // the shared rounded shape.
        background = ThemeColorManager.getInstance().getBlack865Color(Color.parseColor("#cccccc")).let {
            // A new drawable is made on each call, so coloring it cannot alter another view's
            // background.
            getBaseBackgroundSetting().apply {
                setColor(it)
            }
        }
        // Disabling stops the listener set by an earlier bind from receiving clicks.
        isEnabled = false
        this.text = text
    }
}
