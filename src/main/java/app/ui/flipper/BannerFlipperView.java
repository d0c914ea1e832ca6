package app.ui.flipper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

/**
 * Rotating banner: shows its pages in turn and draws one dot a page at its bottom, the shown
 * page's dot solid. While it is touched, the pager holding it does not take the swipe.
 */
public class BannerFlipperView extends ViewFlipper {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager parentViewPager;
    private int indicatorPaddingBottom;

    public BannerFlipperView(Context context) {
        super(context);
        setFlipInterval(4000);
    }

    public void setParentViewPager(ViewPager parentViewPager) {
        this.parentViewPager = parentViewPager;
    }

    /** Space under the dots, in dp. */
    public void setIndicatorPaddingBottom(int indicatorPaddingBottom) {
        this.indicatorPaddingBottom = indicatorPaddingBottom;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentViewPager != null) {
            parentViewPager.requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
                    && ev.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        float y = getHeight() - indicatorPaddingBottom * density - radius;
        float x = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == getDisplayedChild() ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
