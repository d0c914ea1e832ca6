/*
 * Forwards a click to the card's exchangeListener with the card's coupon. It does nothing while no
 * listener is set.
 */
package app.coupon.giftticket2;

import android.view.View;

public class TicketClickListener implements View.OnClickListener {

    public final CouponCanExchangeCard ticket;

    public TicketClickListener(CouponCanExchangeCard ticket) {
        this.ticket = ticket;
    }

    @Override
    public void onClick(View v) {
        if (ticket.exchangeListener != null) {
            ticket.exchangeListener.onExchangeClick(ticket.coupon);
        }
    }
}
