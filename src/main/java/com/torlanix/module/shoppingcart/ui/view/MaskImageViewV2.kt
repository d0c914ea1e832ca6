package com.torlanix.module.shoppingcart.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * A cart item's picture, with a mask that greys it out with a word (sold out, can't ship, ...) and
 * a tag in its corner (pre-order, regular order, ...). The owner adds contentView once it is set.
 */
class MaskImageViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    val maskText = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    val maskLayout: View = FrameLayout(context).apply {
        setBackgroundColor(0x99000000.toInt())
        visibility = GONE
        addView(maskText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val tagText = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0xFFE53935.toInt())
        setPadding(4, 0, 4, 0)
    }

    val tagLayout: View = FrameLayout(context).apply {
        visibility = GONE
        addView(tagText)
    }

    val contentView: View = FrameLayout(context).apply {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(maskLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(tagLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }
}
