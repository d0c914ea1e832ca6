/*
 * Coupon list holder that exposes its item view as a RedeemedTicketView; construction fails for
 * other views.
 */
package app.coupon.list

import android.view.View
import app.coupon.giftticket2.RedeemedTicketView
import coupon.list.holder.BaseCouponHolder

class UnitViewHolder(itemView: View):BaseCouponHolder(itemView) {
    var unitView: RedeemedTicketView = itemView as RedeemedTicketView
}
