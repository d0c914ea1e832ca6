package com.torlanix.base.image.setting

import android.widget.ImageView

/**
 * How a product picture is shown: its height as a multiple of its width, and a scale type that
 * replaces the view's own when given.
 */
class ImageCustomSetting {
    @JvmField var heightWidthRatio: Double = 1.0
    @JvmField var scaleType: ImageView.ScaleType? = null
}
