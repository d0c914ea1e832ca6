package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager of a fixed page height that moves to the next page every few seconds while auto
 * scroll runs; its adapter makes the page list endless.
 */
public class InfiniteAutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MILLIS = 4000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int pageHeight = 0;
    public boolean autoScrolling = false;

    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public InfiniteAutoScrollViewPager(Context context) {
        super(context);
    }

    public InfiniteAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every page gets this height; 0 leaves the height to the layout. */
    public void setPageHeight(int height) {
        this.pageHeight = height;
        requestLayout();
    }

    /** Auto scroll only makes sense with more than one page to move to. */
    public boolean isAutoScrollEnabled() {
        return getAdapter() != null && getAdapter().getCount() > 1;
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
        autoScrolling = true;
        handler.postDelayed(autoScrollRunnable, INTERVAL_MILLIS);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(autoScrollRunnable);
    }

    /** Page events as an album follows them: a page settled on, and the drag state. */
    public interface PageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    public void setPageChangeListener(final PageChangeListener listener) {
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    /** The gap between pages, in pixels. */
    public void setLayoutMargin(int margin) {
        setPageMargin(margin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }
}
