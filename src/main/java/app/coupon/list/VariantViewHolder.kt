/*
 * Coupon list holder that exposes its item view as an ExchangeTicketView; construction fails for
 * other views.
 */
package app.coupon.list

import android.view.View
import app.coupon.giftticket2.ExchangeTicketView
import coupon.list.holder.BaseCouponHolder

class VariantViewHolder(itemView: View) : BaseCouponHolder(itemView) {
    var variantView: ExchangeTicketView = itemView as ExchangeTicketView
}
