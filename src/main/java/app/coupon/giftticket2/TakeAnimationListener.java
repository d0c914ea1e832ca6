/*
 * Runs when the take animation ends. It draws the taken state, with a countdown if
 * isCountdownAvailable allows one, and shows the product button. It then animates the final views
 * with the same countdown flag, so the animation works on the settled layout.
 */
package app.coupon.giftticket2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class TakeAnimationListener extends AnimatorListenerAdapter {

    public final CouponTicketView ticket;

    public TakeAnimationListener(CouponTicketView ticket) {
        this.ticket = ticket;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        boolean countdown = ticket.isCountdownAvailable(ticket.coupon);
        ticket.showTakenState(countdown);
        ticket.goToProductButton.setVisibility(View.VISIBLE);

        // View animation
        ticket.animations.animateTakeSuccess(ticket.countdownText,
                ticket.countdownTitleText, ticket.endTimeText, ticket.takenText, countdown);
    }
}
