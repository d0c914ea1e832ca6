package app.coupon.giftticket2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The animations of a coupon ticket: the spinner while a take request runs (pendingAnimator), the
 * take itself (takeAnimatorSet, which the list builds) and the fade-in of the taken state.
 */
public class TicketAnimations {

    public ObjectAnimator pendingAnimator;
    public AnimatorSet takeAnimatorSet;

    /** Hides the take button and spins the loading image until the request ends. */
    public void animateLoading(View takeButton, View loadingImage) {
        takeButton.setVisibility(View.INVISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        pendingAnimator = ObjectAnimator.ofFloat(loadingImage, View.ROTATION, 0F, 360F);
        pendingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pendingAnimator.setDuration(600L);
        pendingAnimator.start();
    }

    /** Fades in the taken state: the countdown while one runs, else the end time. */
    public void animateTakeSuccess(View countdownText, View countdownTitleText, View endTimeText, View takenText,
                                   boolean countdown) {
        AnimatorSet set = new AnimatorSet();
        View first = countdown ? countdownText : endTimeText;
        View second = countdown ? countdownTitleText : takenText;
        set.playTogether(ObjectAnimator.ofFloat(first, View.ALPHA, 0F, 1F),
                ObjectAnimator.ofFloat(second, View.ALPHA, 0F, 1F));
        set.setDuration(200L);
        set.start();
    }
}
