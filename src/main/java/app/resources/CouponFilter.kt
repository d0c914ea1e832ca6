/*
 * Implements CouponHelper by comparing coupon kinds and type strings, each passed through
 * StringUtils.normalize, with fixed literals, and by checking whether the app's register time from
 * AppMigrationPrefs falls within a coupon's start and end. Both pick methods return the first
 * matching element in list order, or null. Both date checks include the start and end values
 * themselves.
 */
package app.resources

import app.bridge.feature.CouponHelper
import app.core.AppMigrationPrefs
import app.core.ShopApp
import app.graphql.coupon.CouponItem
import com.torlanix.data.model.php.PhpCouponItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import util.StringUtils

object CouponFilter : CouponHelper {
    @JvmField var couponStore = CouponStore()

    /**
     * A null list gives null. An element must not be null, because the !! throws
     * NullPointerException before any later element is checked.
     */
    override fun selectBestCoupon(list: List<CouponItem?>?): CouponItem? {
        list?.forEach {
            if (it!!.kind.normalize() == "appfirstdownload") {
                return it
            }
        }
        return null
    }

    override fun isInRange(start: Long, end: Long): Boolean {
        val registerTime = AppMigrationPrefs.getInstance().appRegisterTime
        // Both bounds are inclusive: with start 100, end 200 and a register time of 200, this
        // returns true.
        return (start <= registerTime && end >= registerTime)
    }

    override fun pickCoupon(dataList: ArrayList<PhpCouponItem>?): PhpCouponItem? {
        dataList?.forEach {
            if (it.coupon.kind.normalize() == "appfirstdownload") {
                return it
            }
        }
        return null
    }

    /**
     * The dates are parsed with the pattern from resources and the default locale, and Date.time
     * gives epoch milliseconds, so appRegisterTime must use the same unit. A ParseException on
     * either date returns false.
     */
    override fun isUsable(item: PhpCouponItem): Boolean {
        try {
            val registerTime = AppMigrationPrefs.getInstance().appRegisterTime

            val startDate = SimpleDateFormat(
                    ShopApp.getResources().getString(StringIds.date_format_yyyy_mm_dd_hh_mm_ss), Locale.getDefault())
                    .parse(item.start_date)?.time
            val endDate = SimpleDateFormat(
                    ShopApp.getResources().getString(StringIds.date_format_yyyy_mm_dd_hh_mm_ss), Locale.getDefault())
                    .parse(item.end_date)?.time
            if (startDate != null && endDate != null) {
                return (startDate <= registerTime && endDate >= registerTime)
            }
        } catch (e: ParseException) {
            e.stackTrace
        }
        return false
    }

    /**
     * Each of these type checks is true only when the normalized type equals its literal exactly.
     */
    override fun isCodeLimited(type: String): Boolean {
        return type.normalize() == "shopsinglecode"
    }

    override fun isCodeUsed(type: String): Boolean {
        return type.normalize() == "familyfamiport"
    }

    override fun isCodeExpired(type: String): Boolean {
        return type.normalize() == "torlanix"
    }

    override fun isCodeValid(type: String): Boolean {
        return type.normalize() == "shop"
    }

    fun isFamilyCoupon(type: String): Boolean {
        return type.normalize() == "familycoupon"
    }
}

/**
 * Private to this file, so the normalization used by CouponFilter can be changed here without
 * affecting other callers.
 */
private fun String.normalize(): String = StringUtils.normalize(this)
