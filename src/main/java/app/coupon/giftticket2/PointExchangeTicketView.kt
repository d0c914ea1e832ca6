/*
 * Ticket variant with an active exchange button. bindExchange shows the point price, applies the
 * primary button theme and passes clicks, with the bound coupon, to the ExchangeClickListener.
 */
package app.coupon.giftticket2

import android.content.Context
import android.view.View
import app.resources.DrawableIds
import app.resources.StringIds
import app.theme.ThemeColorManager

class PointExchangeTicketView : BaseGiftTicketView {

    private var exchangeClickListener: ExchangeClickListener? = null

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
        exchangeButton.text = context.getString(
            StringIds.coupon_point_exchange_list_point_exchange,
            price.toInt().toString()
        )
        ThemeColorManager.getInstance().applyPrimaryButton(exchangeButton)
        // The listener and the coupon are read at click time, so setOnClickExchangeListener may be
        // called before or after binding. With no listener set, the click does nothing.
        exchangeButton.setOnClickListener {
            exchangeClickListener?.onExchangeClick(coupon)
        }
    }

    fun setOnClickExchangeListener(listener: ExchangeClickListener) {
        exchangeClickListener = listener
    }
}
