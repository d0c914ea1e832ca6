/*
 * A RecyclerView that can cap its height. It wraps its content up to a limit set in dp or px.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.oversea

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.theme.dpToPx

/**
 * 可限制最大高度的 RecyclerView
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : RecyclerView(context, attrs) {

    /**
     * Any value of zero or less means no cap, which is the default.
     */
    private var maxHeightPx = -1

    fun setMaxHeightDp(maxHeightDp: Float) {
        maxHeightPx = maxHeightDp.dpToPx(context.resources.displayMetrics)
    }

    fun setMaxHeightPx(maxHeightPx: Int) {
        this.maxHeightPx = maxHeightPx
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With no cap, the parent's spec is used unchanged.
        if (maxHeightPx <= 0) {
            val defaultHeightSpec = heightSpec
            super.onMeasure(widthSpec, defaultHeightSpec)
        } else {
            // The parent's height spec is replaced by AT_MOST. For example, setMaxHeightDp(200f)
            // at density 2 gives 400px: 600px of content measures 400px, while 300px of content
            // stays 300px.
            val customHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeightPx, View.MeasureSpec.AT_MOST)
            super.onMeasure(widthSpec, customHeightSpec)
        }
    }
}
