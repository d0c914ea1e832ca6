/*
 * Lays children out left to right in rows, wrapping when the next child would pass the measured
 * width, with adjustable gaps between items and rows; one routine computes the height while
 * measuring and places the children during layout.
 */
package app.sku.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link ViewGroup} that places its children in rows, starting a new row when the next child
 * does not fit into the measured width.
 */
public class FlowLayout extends ViewGroup {

    public int itemSideMargin = 0;
    public int itemBottomMargin = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    public final void layoutItems(int widthMeasureSpec, int heightMeasureSpec, boolean measure) {
        if (measure) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }

        int childCnt = getChildCount();
        int maxWidth = getMeasuredWidth();
        // Integer.MIN_VALUE marks an empty row, so the first child of a row never wraps, even when
        // wider than the layout.
        int maxHeight = Integer.MIN_VALUE;
        int curLeft = 0;
        int curTop = 0;

        for (int i = 0; i < childCnt; ++i) {
            View item = getChildAt(i);
            int itemWidth = item.getMeasuredWidth();
            int itemHeight = item.getMeasuredHeight();

            // Example: width 300, children 120 wide, side margin 10: they start at 0 and 130; the
            // third would end at 380, so it opens a new row below the tallest child plus
            // itemBottomMargin.
            if (maxHeight != Integer.MIN_VALUE && curLeft + itemWidth > maxWidth) {
                curLeft = 0;
                curTop += maxHeight + this.itemBottomMargin;
                maxHeight = Integer.MIN_VALUE;
            }

            if (maxHeight < itemHeight) {
                maxHeight = itemHeight;
            }

            if (!measure) {
                item.layout(curLeft, curTop, curLeft + itemWidth, curTop + itemHeight);
            }
            curLeft += itemWidth + this.itemSideMargin;
        }

        int layoutHeight = curTop + maxHeight;

        if (measure) {
            this.setMeasuredDimension(widthMeasureSpec, layoutHeight);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems(-1, -1, false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so getMeasuredWidth inside layoutItems returns this pass's
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutItems(widthMeasureSpec, heightMeasureSpec, true);
    }

    public void setItemSideMargin(int margin) {
        itemSideMargin = margin;
    }

    public void setItemBottomMargin(int margin) {
        itemBottomMargin = margin;
    }
}
