/*
 * Arranges children in a grid of columnCount equal-width cells, wrapping to a new row after every
 * columnCount children. onMeasure forces each child to the cell width and sizes the layout from
 * the first child's height. onLayout then places children by those measured sizes, with spacing
 * between cells and rows.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.theme.UiStylesKt;

public class AverageLayout extends LinearLayout {
    public int spacing = UiStylesKt.dpToPx(13f, getContext().getResources().getDisplayMetrics());
    /**
     * Must be at least 1, since onMeasure divides by it.
     */
    public int columnCount = 3;

    public AverageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        int childW = 0;
        int childH = 0;
        int h = 0;
        int spaceRight = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            childW = child.getMeasuredWidth();
            childH = child.getMeasuredHeight();
            // At each multiple of columnCount, x returns to zero and y grows by this child's
            // height plus spacing.
            if (i != 0 && (i % columnCount == 0)) {
                h += childH + spacing;
                spaceRight = 0;
            }
            child.layout(spaceRight, h, spaceRight + childW, h + childH);
            spaceRight += childW + spacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int childCount = getChildCount();
        int measureWidth = getMeasuredWidth() ;
        // Example: 300 px wide, spacing 13 and three columns give (300 - 26) / 3 = 91 px per cell.
        int childWidth = (measureWidth - spacing * (columnCount - 1)) / columnCount;

        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec2, heightMeasureSpec);
        }

        if (childCount > 0) {
            // Rows round up: seven children in three columns give 3 rows.
            int linNum = childCount / columnCount;
            if ((childCount % columnCount) != 0) {
                linNum += 1;
            }
            // Every row is taken to be as tall as the first child; three rows of 50 px with
            // spacing 13 give 150 + 26 = 176 px.
            int measureHeight = getChildAt(0).getMeasuredHeight() * linNum;
            if (linNum > 1) {
                measureHeight += spacing * (linNum - 1);
            }

            int width = resolveSize(getMeasuredWidth(), widthMeasureSpec);
            int height = resolveSize(measureHeight, heightMeasureSpec);
            setMeasuredDimension(width, height);
        }
    }

    public void setColumn(int column) {
        this.columnCount = column;
    }
}
