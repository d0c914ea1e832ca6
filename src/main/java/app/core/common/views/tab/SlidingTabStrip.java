package app.core.common.views.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;

/**
 * The row of tabs inside a SlidingTabLayout; it draws the selected tab's indicator, which slides
 * toward the next tab as the pager scrolls, a bottom border and dividers between tabs.
 */
public class SlidingTabStrip extends LinearLayout {

    public SlidingTabLayout.TabColorizer customTabColorizer;
    public final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();
    public SlidingTabLayout.IndicatorWidth selectedIndicatorWidth = SlidingTabLayout.IndicatorWidth.Full;
    public int selectedIndicatorThickness;
    public int indicatorBottomBorderThickness;
    public int selectedPosition;
    public float selectionOffset;

    private final Paint paint = new Paint();

    public SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * The colours cycle by tab position: with two indicator colours, tab 2 takes the first again.
     */
    public static class SimpleTabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;

        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        if (indicatorBottomBorderThickness > 0) {
            paint.setColor(defaultTabColorizer.getDividerColor(0));
            canvas.drawRect(0, height - indicatorBottomBorderThickness, getWidth(), height, paint);
        }
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            paint.setColor(defaultTabColorizer.getDividerColor(i));
            canvas.drawRect(child.getRight(), height / 4f, child.getRight() + 1, height * 3 / 4f, paint);
        }
        if (selectedPosition < 0 || selectedPosition >= childCount) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        float left = selected.getLeft();
        float right = selected.getRight();
        int color = defaultTabColorizer.getIndicatorColor(selectedPosition);
        // Mid-scroll, the indicator lies between this tab and the next in proportion to the offset.
        if (selectionOffset > 0f && selectedPosition < childCount - 1) {
            View next = getChildAt(selectedPosition + 1);
            left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
            right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
        }
        if (selectedIndicatorWidth == SlidingTabLayout.IndicatorWidth.Proportion) {
            float quarter = (right - left) / 4f;
            left += quarter;
            right -= quarter;
        }
        paint.setColor(color);
        canvas.drawRect(left, height - selectedIndicatorThickness, right, height, paint);
    }
}
