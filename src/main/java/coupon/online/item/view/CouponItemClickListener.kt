/*
 * Forwards a platform tap on the item view to that view's item listener, passing the bound coupon;
 * it does nothing when no listener is set.
 */
package coupon.online.item.view

import android.view.View

class CouponItemClickListener(val itemView: CouponUnmatchItemView) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val clickListener = itemView.clickListener
        clickListener?.onItemClick(itemView.coupon)
    }
}
