package coupondescriber

import android.content.Context
import app.price.PriceFormatHelper
import com.torlanix.R
import couponmodel.CouponModel

/** A coupon's rule in words: its minimum spend, or that it is used with any spend. */
class CouponDescriber(private val context: Context) {
    fun describe(coupon: CouponModel): String {
        val threshold = coupon.priceThreshold
        return if (coupon.hasPriceThreshold && threshold != null) {
            context.getString(R.string.coupon_list_item_rule, PriceFormatHelper.newFormatter(threshold).toString())
        } else {
            context.getString(R.string.coupon_list_item_cost_and_use)
        }
    }
}
