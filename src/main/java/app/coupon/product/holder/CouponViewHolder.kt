package app.coupon.product.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coupon.product.CouponProductAdapter
import app.resources.ViewIds
import cytero.model.CyteRoItem

/** The coupon row: its card goes into container and a tap on it opens the coupon; actionButton uses an in-store coupon. */
class CouponViewHolder(
    itemView: View,
    val listener: CouponProductAdapter.Listener?,
    val from: String
) : BaseViewHolder(itemView) {
    val container: ViewGroup = itemView.findViewById(ViewIds.coupon_product_coupon_view_bg)
    val actionButton: TextView = itemView.findViewById(ViewIds.coupon_product_coupon_view_btn)

    fun onCouponClick(coupon: CyteRoItem) {
        listener?.onCouponAction(coupon)
    }

    fun onCouponAction(coupon: CyteRoItem) {
        listener?.onCouponAction(coupon)
    }
}
