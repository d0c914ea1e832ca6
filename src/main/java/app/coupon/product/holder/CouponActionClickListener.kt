package app.coupon.product.holder

import android.view.View
import cytero.model.CyteRoItem

/** The coupon row's action button: uses the coupon at a store. */
class CouponActionClickListener(private val holder: CouponViewHolder, private val coupon: CyteRoItem) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.onCouponClick(coupon)
    }
}
