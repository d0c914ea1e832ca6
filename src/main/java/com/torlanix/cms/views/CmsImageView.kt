package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A CMS picture that takes its cell's width and a height from the picture's own size, or, when
 * a percentage is set, that fraction of its width (0.57 gives the banner ratio).
 */
class CmsImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var picWidth = 0
    private var picHeight = 0
    private var percentage: Double? = null

    fun setPicWidth(width: Int) {
        picWidth = width
        requestLayout()
    }

    fun setPicHeight(height: Int) {
        picHeight = height
        requestLayout()
    }

    fun setPercentage(percentage: Double?) {
        this.percentage = percentage
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val ratio = percentage ?: if (picWidth > 0) picHeight.toDouble() / picWidth else null
        if (ratio == null || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(width, (width * ratio).toInt())
        }
    }
}
