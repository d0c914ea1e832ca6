/*
 * Coupon list holder that exposes its item view as a PointExchangeTicketView and fails on
 * construction for any other view type.
 */
package app.coupon.list

import android.view.View
import app.coupon.giftticket2.PointExchangeTicketView
import coupon.list.holder.BaseCouponHolder

class ContentViewHolder(itemView: View):BaseCouponHolder(itemView) {
    var contentView: PointExchangeTicketView = itemView as PointExchangeTicketView
}
