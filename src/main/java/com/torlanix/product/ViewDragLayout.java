package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * The product page's two screens stacked in one column: the first screen fills the layout and the
 * second waits below it. Pulling up past the end of the first screen (or flinging) slides to the
 * second; pulling down at the top of the second slides back. The listener hears the screen
 * selected (0 first, 1 second).
 */
public class ViewDragLayout extends ViewGroup {

    public interface OnScreenSelectedListener {
        void onScreenSelected(int position);
    }

    public final ViewDragHelper dragHelper;
    public View firstScreenView;
    public View secondScreenView;
    private int currentPageIndex = 0;
    private OnScreenSelectedListener screenSelectedListener;

    public ViewDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setOnScreenSelectedListener(OnScreenSelectedListener listener) {
        screenSelectedListener = listener;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void dispatchScreenSelected(int position) {
        currentPageIndex = position;
        if (screenSelectedListener != null) {
            screenSelectedListener.onScreenSelected(position);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstScreenView = getChildAt(0);
        secondScreenView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSizeAndState(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec, 0),
                resolveSizeAndState(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec, 0));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        int w = r - l;
        // While a slide runs, the pages keep the positions the drag helper gave them.
        if (dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            return;
        }
        int firstTop = currentPageIndex == 0 ? 0 : -h;
        firstScreenView.layout(0, firstTop, w, firstTop + h);
        secondScreenView.layout(0, firstTop + h, w, firstTop + 2 * h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A list that can still scroll toward the other screen keeps its own touches.
        View page = currentPageIndex == 0 ? firstScreenView : secondScreenView;
        if (canScroll(page, currentPageIndex == 0 ? 1 : -1)) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == (currentPageIndex == 0 ? firstScreenView : secondScreenView);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Each screen only moves toward the other one.
            if (child == firstScreenView) {
                return Math.min(0, Math.max(-getHeight(), top));
            }
            return Math.max(0, Math.min(getHeight(), top));
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getHeight();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // The other screen moves with it, so the two stay joined.
            (changedView == firstScreenView ? secondScreenView : firstScreenView).offsetTopAndBottom(dy);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top = 0;
            if (releasedChild == firstScreenView) {
                // A fling or a pull of more than 100 px goes on to the second screen.
                if (yvel < -100 || releasedChild.getTop() < -100) {
                    top = -getHeight();
                    dispatchScreenSelected(1);
                }
            } else if (yvel > 100 || releasedChild.getTop() > 100) {
                top = getHeight();
                dispatchScreenSelected(0);
            }
            if (dragHelper.settleCapturedViewAt(0, top)) {
                ViewCompat.postInvalidateOnAnimation(ViewDragLayout.this);
            }
        }
    }
}
