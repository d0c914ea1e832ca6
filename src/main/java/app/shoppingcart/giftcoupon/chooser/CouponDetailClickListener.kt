/*
 * Passes the bound wrapper to the chooser listener's onCouponClick when the view is clicked.
 */
package app.shoppingcart.giftcoupon.chooser

import android.view.View

class CouponDetailClickListener(
    private val holder: GiftCouponViewHolder,
    private val wrapper: GiftCouponChooserWrapper
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onCouponClick(wrapper)
    }
}
