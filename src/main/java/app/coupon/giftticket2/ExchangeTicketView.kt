/*
 * Ticket variant whose exchange button shows the point price on the invalid-button background,
 * with no click handler, and whose member level carries a black star icon.
 */
package app.coupon.giftticket2

import android.content.Context
import android.view.View
import app.resources.DrawableIds
import app.resources.StringIds

class ExchangeTicketView : BaseGiftTicketView {

    constructor(context: Context) : super(context, null, 0)

    override fun applyTheme() {
        memberLevel.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(DrawableIds.ic_star_shape_black, null),
            null,
            null,
            null
        )
    }

    override fun bindExchange(price: Double) {
        exchangeButton.visibility = View.VISIBLE
        exchangeButton.setBackgroundResource(DrawableIds.coupon_invalid_btn_bg)
        // price.toInt() truncates, so 99.9 points reads as 99.
        exchangeButton.text = context.getString(
            StringIds.coupon_point_exchange_list_point_exchange,
            price.toInt().toString()
        )
    }
}
