package app.coupon.giftticket2

import android.content.Context
import android.view.View

/**
 * Ticket of a coupon that is opened, not exchanged (a usable or a discount card), so it shows no button.
 */
class UsableCouponCard(context: Context) : BaseGiftTicketView(context, null, 0) {

    override fun applyTheme() {
    }

    override fun bindExchange(price: Double) {
        exchangeButton.visibility = View.GONE
    }
}
