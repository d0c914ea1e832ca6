/*
 * A grid container that places children left to right in rows of `column` cells, separated by
 * insideMargin gaps, and gives every child the same exact width. onMeasure derives that width from
 * the measured width minus padding. It totals the row heights, each row as tall as its tallest
 * child, for up to `row` rows. onLayout then positions the children in the same order using their
 * measured sizes. Both methods divide or take a remainder by column, so column must be non-zero
 * before measuring. setColumn and setRow only store their values and do not request a new layout.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.R;

public class CmsColumnsView extends ViewGroup {

    public int row = 0;
    public int column = 0;
    public int insideMargin = 0;
    public int paddingStart = 0;
    public int paddingTop = 0;
    public int paddingEnd = 0;
    public int paddingBottom = 0;

    /**
     * The per-child width from the latest onMeasure, returned by getChildWidth.
     */
    public int childWidth = 0;

    public int getChildWidth() {
        return this.childWidth;
    }

    public CmsColumnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CmsColumnsView,
                    0,
                    0);

            this.row = typedArray.getInteger(R.styleable.CmsColumnsView_rowCount, 0);
            this.column = typedArray.getInteger(R.styleable.CmsColumnsView_columnCount, 0);
            this.insideMargin = typedArray.getDimensionPixelSize(R.styleable.CmsColumnsView_insideMargin, 0);
            typedArray.recycle();
        }

        // Padding is read once here, so later padding changes are not picked up. Start and end
        // fall back to left and right when the relative padding is 0.
        this.paddingStart = getPaddingStart() == 0 ? getPaddingLeft() : getPaddingStart();
        this.paddingTop = getPaddingTop();
        this.paddingEnd = getPaddingEnd() == 0 ? getPaddingRight() : getPaddingEnd();
        this.paddingBottom = getPaddingBottom();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int offsetX = paddingStart;
        int offsetY = paddingTop;
        int rowHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);

            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            // A new row starts after every `column` children. offsetY moves down by the tallest
            // child of the previous row plus the margin.
            if (i != 0 && i % this.column == 0) {
                offsetX = paddingStart;
                offsetY += rowHeight + this.insideMargin;
                rowHeight = 0;
            }

            if (childH > rowHeight) {
                rowHeight = childH;
            }

            child.layout(offsetX, offsetY, offsetX + childW, offsetY + childH);

            offsetX += childW + this.insideMargin;

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = this.getMeasuredWidth() - paddingStart - paddingEnd;
        // Example: a measured width of 360, no padding, 3 columns and a margin of 12 give (360 - 2
        // * 12) / 3 = 112 per child.
        int childWidth = (parentWidth - (column - 1) * insideMargin) / column;
        this.childWidth = childWidth;

        childWidth = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

        int rowHeight = 0;
        int totalHeight = 0;
        int line = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            // Width is forced to the exact column width, and height comes from the parent's spec
            // combined with the child's layout height.
            child.measure(childWidth,
                    getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));

            //if new line
            if (i != 0 && i % this.column == 0) {
                totalHeight += rowHeight;
                line += 1;
                // Once the row count exceeds `row`, the loop stops, and the remaining children are
                // not measured in this pass.
                if (line > row) {
                    // rows beyond the limit are already counted, so nothing is added after the loop
                    rowHeight = 0;
                    break;
                }
                rowHeight = 0;
            } else if (i == 0) {
                line = line + 1;
            }

            int childH = child.getMeasuredHeight();
            if (childH > rowHeight) {
                rowHeight = childH;
            }

        }

        // The (row - 1) gaps are added based on `row` rather than on the rows actually filled.
        // Example: row 2, 3 columns, rows with tallest children of 100 and 80, a margin of 12 and
        // no padding give 100 + 80 + 12 = 192.
        totalHeight += rowHeight + paddingTop + paddingBottom + (row - 1) * insideMargin;

        // The width keeps the value super.onMeasure produced, resolved against the parent's spec.
        int contentWidth = resolveSize(this.getMeasuredWidth(), widthMeasureSpec);
        int contentHeight = resolveSize(totalHeight, heightMeasureSpec);
        this.setMeasuredDimension(contentWidth, contentHeight);
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
