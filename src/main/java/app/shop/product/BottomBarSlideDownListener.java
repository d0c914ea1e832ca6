package app.shop.product;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlanix.product.ProductPageActivity;

/**
 * Ends the product page's bottom bar slide that brings its navigation bar back, so the next scroll
 * may start another slide.
 */
public class BottomBarSlideDownListener extends AnimatorListenerAdapter {

    private final ProductPageActivity activity;

    public BottomBarSlideDownListener(ProductPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isAnimating = false;
    }
}
