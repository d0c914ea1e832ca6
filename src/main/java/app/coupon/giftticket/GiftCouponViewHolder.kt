/*
 * Holder for a gift coupon row; construction fails unless the item view is a GiftCouponView.
 */
package app.coupon.giftticket

import android.view.View
import coupon.list.holder.BaseCouponHolder

class GiftCouponViewHolder(itemView: View) : BaseCouponHolder(itemView) {
    @JvmField var giftView: GiftCouponView = itemView as GiftCouponView
}
