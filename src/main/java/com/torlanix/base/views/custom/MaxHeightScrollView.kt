package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import x4.DimensionUtils

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr) {

    private var maxHeight = -1

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Only a positive maxHeight caps the height; the default -1, or any value set to zero or
        // below, keeps the parent's measure spec.
        val newHeightSpec = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }

        super.onMeasure(widthSpec, newHeightSpec)
    }

    /**
     * You should use this function if you want to limit the scroll view's height to a fixed DP number.
     *
     * @param heightDp maximum height by DP
     */
    fun setMaxHeightDp(heightDp: Float) {
        // Stores pixels, so the limit is fixed at the density in effect when this is called.
        maxHeight = DimensionUtils.dpToPx(heightDp, context.resources.displayMetrics)
    }

    /**
     * You should use this function if you want to limit the scroll view's height to a fixed PX number.
     *
     * @param heightPx maximum height by PX
     */
    fun setMaxHeightPx(heightPx: Int) {
        maxHeight = heightPx
    }
}
