/*
 * RecyclerView scroll listener that slides a target view up as the list scrolls down and back down
 * as it scrolls up. The slide is capped at hideOffset pixels. When scrolling stops, the view is
 * snapped fully shown or fully hidden, or the list itself is scrolled. scrolledDistance adds up
 * every vertical delta, and that total decides whether to hide. Setting enabled to false stops all
 * movement.
 */
package app.salepage.scroll;

import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHideListener
    extends ScrollListenerBase {

    public int hideOffset;
    public int slideRange;

    public boolean enabled;
    public View targetView;
    /**
     * Sum of every dy seen, positive when scrolling down.
     */
    public int scrolledDistance = 0;

    public ScrollHideListener(View view, int hideOffset, int slideRange) {
        this.targetView = view;
        this.hideOffset = hideOffset;
        this.slideRange = slideRange;
        enabled = true;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (enabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (enabled) {
                // Running animations are stopped first so the settle animation starts from the
                // current translation.
                Animation currentAnimation = targetView.getAnimation();
                if (currentAnimation != null) {
                    currentAnimation.cancel();
                }
                targetView.clearAnimation();
                targetView.animate().cancel();

                // Position of the view's visible bottom edge in its parent. At 0 the view is fully
                // off the top and nothing needs settling.
                float targetY = targetView.getBottom() + targetView.getTranslationY();
                if (targetY != 0) {
                    // A view moved by at most half the offset snaps back. With hideOffset 200 and
                    // translation -90, 90 is no more than 100, so it returns to 0.
                    if (Math.abs((int) targetView.getTranslationY()) <= (hideOffset / 2)) {
                        if (enabled) {
                            targetView.animate().translationY(0f).setDuration(300).start();
                        }
                    } else if (scrolledDistance >= hideOffset) {
                        if (enabled) {
                            targetView.animate().translationY(-hideOffset).setDuration(300).start();
                        }
                    } else {
                        // In the remaining case the list scrolls by the view's visible height.
                        // This is skipped when the last adapter item is already shown above the
                        // bottom padding, since the list cannot scroll further.
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        View lastView = recyclerView.getChildAt(layoutManager.getChildCount() - 1);
                        int lastItemPos = recyclerView.getChildPosition(lastView);
                        boolean isFooterMode = (lastItemPos == adapter.getItemCount() - 1 && lastItemPos != -1)
                                && (layoutManager.getDecoratedBottom(lastView) <= recyclerView.getBottom() - recyclerView.getPaddingBottom());
                        if (!isFooterMode) {
                            recyclerView.smoothScrollBy(0, (int) targetY);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (enabled) {
            // The translation moves against dy and is clamped, so the view tracks the finger
            // during the scroll.
            scrolledDistance += dy;
            if (enabled) {
                targetView.setTranslationY(
                    computeRange(dy, targetView.getTranslationY(), -hideOffset, -slideRange, 0));
            }
        }
    }

    /**
     * Returns the current position minus dy, clamped between minPercentRange and
     * defaultPercentRange. With hideOffset 200, -50 and dy 30 give -80, and dy 300 clamps to -200.
     * A negative dy moves the view back toward 0. maxPercentRange is not read.
     */
    private float computeRange(int dy, float initialTargetPosition, float minPercentRange,
        float maxPercentRange, float defaultPercentRange) {
        float finalPercentRange = initialTargetPosition - dy;
        if (finalPercentRange < minPercentRange) {
            return minPercentRange;
        } else if (finalPercentRange > defaultPercentRange) {
            return defaultPercentRange;
        }
        return finalPercentRange;
    }
}
