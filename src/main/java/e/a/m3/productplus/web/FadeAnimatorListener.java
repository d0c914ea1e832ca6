/*
 * Keeps the zoom-button layout of a FadeHandler shown across its fade animations.
 */
package e.a.m3.productplus.web;

import android.animation.Animator;
import android.view.View;

public class FadeAnimatorListener implements Animator.AnimatorListener {

    public final TorlanixWebActivity.FadeHandler handler;

    public FadeAnimatorListener(TorlanixWebActivity.FadeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Both fades set visibility on start; alpha alone hides the buttons, since the end
        // callback does nothing.
        handler.layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // An interrupted fade leaves the buttons fully opaque and visible.
        handler.layout.setAlpha(1f);
        handler.layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
