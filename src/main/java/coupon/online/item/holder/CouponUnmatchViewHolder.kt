/*
 * Binds a coupon that cannot be applied into its item view. It hands the coupon to the view for
 * click handling, fills in the discount label and name, and then either shows one reason the
 * coupon does not apply or hides the error line.
 */
package coupon.online.item.holder

import android.view.View
import app.cytero.CyteRoUtil
import com.torlanix.R
import coupon.online.item.model.CouponUnmatchItemData
import coupon.online.item.view.CouponUnmatchItemView

class CouponUnmatchViewHolder(itemView: View) : BaseItemHolder<CouponUnmatchItemData>(itemView) {
    val itemLayout = itemView as CouponUnmatchItemView
    override fun bind(data: CouponUnmatchItemData, position: Int) {
        val coupon = data.coupon
        itemLayout.coupon = coupon
        itemLayout.price.text = CyteRoUtil.getDiscountLabel(itemLayout.context, coupon)
        itemLayout.name.text = coupon.summaryName
        // The checks run in order, so only the first failing reason is shown: a false
        // summaryOfflineFlag takes priority over a false summaryFlagTwo.
        if (!coupon.summaryOfflineFlag) {
            itemLayout.error.text = itemLayout.context.getString(R.string.coupon_online_use_no_can_use_product)
            itemLayout.error.visibility = View.VISIBLE
        } else if (!coupon.summaryFlagTwo) {
            itemLayout.error.text = itemLayout.context.getString(R.string.coupon_online_use_no_reach_cost_money)
            itemLayout.error.visibility = View.VISIBLE
        } else {
            itemLayout.error.visibility = View.GONE
        }
    }
}
