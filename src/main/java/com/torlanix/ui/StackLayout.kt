/*
 * onMeasure and onLayout run the same row-breaking walk: the first to size the container, the
 * second to place the children. The two must keep identical break rules, or children end up where
 * they were not measured for. GONE children are skipped by both and take no space.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Places its children (keyword tags) side by side in rows, starting a new row when the next child
 * does not fit into the width; each child keeps its margins.
 */
class StackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Accepting any MarginLayoutParams in checkLayoutParams keeps the casts in onMeasure and
     * onLayout from failing.
     */
    class LayoutParams(width: Int, height: Int) : MarginLayoutParams(width, height)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        /**
         * The width available to rows inside the horizontal padding.
         */
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var left = 0
        var top = 0
        var rowHeight = 0
        var usedWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // No width is reported as used, so each child may measure as wide as a whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val width = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val height = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The left > 0 test keeps a child wider than the row as the first item of its own row,
            // rather than leaving an empty row. With maxWidth 100 and widths 40, 50 and 30, the
            // first two share a row (90), and the third starts a new one (120 > 100).
            if (left > 0 && left + width > maxWidth) {
                left = 0
                top += rowHeight
                rowHeight = 0
            }
            left += width
            // The measured width is that of the widest row.
            usedWidth = maxOf(usedWidth, left)
            rowHeight = maxOf(rowHeight, height)
        }
        /**
         * resolveSize clamps the needed size to the spec: EXACTLY uses the spec size, and AT_MOST
         * caps at it.
         */
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(top + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Row breaks use the final bounds here, so they match onMeasure only when that width
        // equals the measured one.
        val maxWidth = r - l - paddingLeft - paddingRight
        var left = 0
        var top = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val width = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val height = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (left > 0 && left + width > maxWidth) {
                left = 0
                top += rowHeight
                rowHeight = 0
            }
            // A child sits at the padding, plus its offset in the row, plus its own left margin.
            val childLeft = paddingLeft + left + lp.leftMargin
            val childTop = paddingTop + top + lp.topMargin
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
            left += width
            rowHeight = maxOf(rowHeight, height)
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Children inflated from XML get their margins from the layout attributes.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams =
        MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams =
        MarginLayoutParams(p)
}
