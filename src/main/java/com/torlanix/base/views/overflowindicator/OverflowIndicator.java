/*
 * Draws a centred row of dots for a pager and fills the dot of the current page. bindViewPager
 * reads the page count once and registers this view as a page listener. Each page selection then
 * maps the pager position onto a dot and redraws. Width is measured from the count, so a new count
 * needs a new layout.
 */
package com.torlanix.base.views.overflowindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cms.banner.CmsBannerItemHolder;

/**
 * A row of dots under a pager, one per real page, with the current page's dot filled. An endless
 * pager (a CmsBannerItemHolder adapter) gets one dot per distinct page.
 */
public class OverflowIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * One anti-aliased paint is reused for every dot, with only its colour changed.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    public int count = 0;
    public int selected = 0;
    private ViewPager pager;

    public OverflowIndicator(Context context) {
        this(context, null);
    }

    public OverflowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp and converted to pixels. At density 2 the radius is 6 px and the gap 16
        // px.
        radius = 3 * density;
        gap = 8 * density;
    }

    public void bindViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so this indicator never follows two pagers at once.
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        // The count is taken only at bind time; an adapter set or changed later is not picked up
        // until bindViewPager is called again.
        count = adapter == null ? 0 : adapter instanceof CmsBannerItemHolder
                ? ((CmsBannerItemHolder) adapter).getRealCount() : adapter.getCount();
        // Marks the pager's current page right away instead of waiting for the next swipe.
        onPageSelected(viewPager.getCurrentItem());
        // Width depends on count, so a new layout pass is requested.
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo folds an endless position onto a real page. With 4 pages, position 1001 gives
        // dot 1. A count of 0 gives 0 instead of dividing by zero.
        selected = count == 0 ? 0 : position % count;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dot diameters plus the gaps between them. Three dots of radius 6 with gap 16 come to 36
        // + 32 = 68 px, plus padding.
        int width = count == 0 ? 0 : (int) (count * 2 * radius + (count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // A single page needs no indicator.
        if (count <= 1) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // Starts at the centre of the first dot, with the whole row centred in the view's width.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            // Moves one diameter plus one gap to the next dot's centre.
            x += 2 * radius + gap;
        }
    }
}
