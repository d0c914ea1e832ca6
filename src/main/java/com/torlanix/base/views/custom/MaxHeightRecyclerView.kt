package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import x4.DimensionUtils

class MaxHeightRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    var maxHeight = -1
        private set

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A positive maxHeight replaces the parent's spec with AT_MOST, so the list shrinks to its
        // content but never grows past maxHeight; zero or -1 leaves the parent's spec untouched.
        val newHeightSpec = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }

        super.onMeasure(widthSpec, newHeightSpec)
    }

    /**
     * You should use this function if you want to limit the list's height to a fixed DP number.
     *
     * @param heightDp maximum height by DP
     */
    fun setMaxHeightDp(heightDp: Float) {
        // Converted once with the current display metrics; a later density change does not update
        // it.
        maxHeight = DimensionUtils.dpToPx(heightDp, context.resources.displayMetrics)
    }

    /**
     * You should use this function if you want to limit the list's height to a fixed PX number.
     *
     * @param heightPx maximum height by PX
     */
    fun setMaxHeightPx(heightPx: Int) {
        maxHeight = heightPx
    }
}
