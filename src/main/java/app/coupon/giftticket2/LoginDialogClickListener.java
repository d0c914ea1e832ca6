/*
 * OK handler for the take button's login dialog: it collects the card's current coupon through the
 * card's presenter, ignoring which button fired.
 */
package app.coupon.giftticket2;

import android.content.DialogInterface;

public class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final CouponTicketView ticket;

    public LoginDialogClickListener(CouponTicketView ticket) {
        this.ticket = ticket;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ticket.presenter.onCollectCoupon(ticket.coupon);
    }
}
