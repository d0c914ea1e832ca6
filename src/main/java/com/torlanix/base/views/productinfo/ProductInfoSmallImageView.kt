package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torlanix.base.image.setting.ImageCustomSetting

/**
 * The picture of a small product card; its height follows its width by the ratio of the card's
 * image setting.
 */
class ProductInfoSmallImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var heightWidthRatio = 1.0

    fun setCustomSetting(setting: ImageCustomSetting) {
        heightWidthRatio = setting.heightWidthRatio.takeIf { it != 0.0 } ?: 1.0
        setting.scaleType?.let { scaleType = it }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, (measuredWidth * heightWidthRatio).toInt())
    }
}
