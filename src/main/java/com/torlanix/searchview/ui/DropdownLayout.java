package com.torlanix.searchview.ui;

import com.torlanix.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import app.search.history.SearchDropdownHost;
import app.search.history.SearchDropdownView;
import app.search.history.SearchPageCallback;

/**
 * A layout that slides a content view down from the top over a dimmed overlay
 * and slides it back up when hidden.
 * <p/>
 * This class keeps track of the content view, the animation state,
 * as well as whether or not it's shown.
 */
public class DropdownLayout extends RelativeLayout implements SearchDropdownView {

    /**
     * Used by the {@link #hide(HideCallback)} method to call back once hiding is done
     */
    public interface HideCallback {

        void onComplete();

    }

    /**
     * Used by other classes who may be interested in when the show or hide animations have started and ended.
     */
    public interface ToggleListener {

        void onShowStart();

        void onShowEnd();

        void onHideStart();

        void onHideEnd();

    }

    /**
     * The top edge from the last layout, used as the hidden position of the content view.
     */
    public int hiddenOffset;

    /**
     * The measured height of the content view from the last layout
     */
    public int contentHeight;

    /**
     * The content-view to show
     */
    public View content;

    /**
     * The optional toggleListener to call when show/hide animations start and end
     */
    public ToggleListener toggleListener;

    /**
     * Indicates whether or not this view is currently animating to either show or hide
     */
    public boolean animating = false;

    /**
     * Indicates whether the content view is currently shown.
     */
    public boolean shown = false;

    public final View overlay;

    public DropdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);

        overlay = new View(getContext());
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(v -> hide(null));
        addView(overlay);
    }

    @Override
    public final void hide(final HideCallback callback) {
        // While an animation runs the request is dropped and the callback is never called; when
        // already hidden the callback runs at once with no animation.
        if (!animating) {
            if (shown) {
                // the content is shown.
                toggle(callback);
            } else if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Shows the content view if it is hidden, otherwise hides it
     * and runs the callback when hiding is done.
     */
    public final void toggle(final HideCallback callback) {
        // Read before any change to shown, so it reflects the state at the time of the call rather
        // than the one this call sets.
        final boolean opening = !shown;

        // A toggle during a running animation is ignored, and nothing happens at all when no
        // content view was found at inflation.
        if (!animating) {
            if (content != null) {
                if (opening) { // want to show
                    // Set before the animation starts, so a second toggle made before
                    // onAnimationStart (where animating becomes true) already takes the hide path.
                    shown = true; // for toggle
                    setVisibility(View.VISIBLE);
                    setClickable(true);
                    content.setClickable(true);
                    overlay.setBackgroundColor(Color.parseColor("#99000000"));

                    if (content instanceof SearchPageCallback) {
                        ((SearchPageCallback) content).onPageShow();
                    }

                    final Animation fadeInAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in);
                    fadeInAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(final Animation animation) {
                            if (toggleListener != null) {
                                toggleListener.onShowStart();
                            }
                            // The animating flag is tied to the overlay fade only; the content's
                            // own translation runs independently for 250 ms.
                            animating = true;
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            animating = false;
                            if (toggleListener != null) {
                                toggleListener.onShowEnd();
                            }
                        }
                    });

                    final Animation slideDownAnim = AnimationUtils.loadAnimation(this.getContext(),
                            R.anim.search_enter_top);
                    slideDownAnim.setFillAfter(true);
                    slideDownAnim.setFillEnabled(true);

                    // Slides the content down by its measured height, moving it from above the top
                    // edge into view.
                    content.animate()
                            .setDuration(250)
                            .translationY(contentHeight)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    overlay.startAnimation(fadeInAnim);

                } else { // want to hide

                    // Cleared at once, but visibility and clickability are only reset when the
                    // fade-out ends.
                    shown = false; // for toggle

                    final Animation fadeOutAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_out);
                    fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(final Animation animation) {
                            if (toggleListener != null) {
                                toggleListener.onHideStart();
                            }
                            animating = true;
                        }

                        @Override
                        public void onAnimationRepeat(final Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(final Animation animation) {
                            animating = false;
                            // The whole layout goes invisible only after the fade-out, so the
                            // content stays drawn while it slides up.
                            setVisibility(View.INVISIBLE);
                            setClickable(false);
                            // Order: the caller's callback first, then the content's onHide, then
                            // the listener's onHideEnd.
                            if (callback != null) {
                                callback.onComplete();
                            }
                            if (content instanceof SearchPageCallback) {
                                ((SearchPageCallback) content).onPageHide();
                            }
                            if (toggleListener != null) {
                                toggleListener.onHideEnd();
                            }
                        }

                    });

                    overlay.setBackgroundColor(Color.TRANSPARENT);
                    // Returns the content to the top edge recorded by the last layout pass.
                    content.animate().setDuration(250).translationY(hiddenOffset).start();
                    overlay.startAnimation(fadeOutAnim);

                }
            }
        }
    }

    public View getContent() {
        return content;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        content = findViewById(R.id.dropdown_content);
        // Only a SearchDropdownHost is given this layout as its callbacks target.
        if ((content instanceof SearchDropdownHost)) {
            ((SearchDropdownHost) content).setISearchDropdownView(this);
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Stored as the hidden translation target used by toggle.
        hiddenOffset = t;

        final int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            final int height = child.getMeasuredHeight();
            if (child.getId() == R.id.dropdown_content) {
                contentHeight = height;
                // The content is placed above the visible area, ending at the top padding; for
                // height 300 and padding 0 it spans -300 to t.
                child.layout(l, -1 * height + this.getPaddingTop(), r, t + this.getPaddingTop());
            } else {
                // Every other child, including the overlay, fills the area shifted down by the top
                // padding.
                child.layout(l, t + this.getPaddingTop(), r, b + this.getPaddingTop());
            }
        }
    }

    public void setOffset(final int offset) {
        // Only the top padding changes; the offset is applied to child positions in onLayout.
        this.setPadding(0, offset, 0, 0);
    }

    /**
     * Sets the listener that will be called when the show / hide animations start and end.
     */
    public void setToggleListener(final ToggleListener listener) {
        this.toggleListener = listener;
    }
}
