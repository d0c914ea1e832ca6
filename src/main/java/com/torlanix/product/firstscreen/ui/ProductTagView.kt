/*
 * Renders a list of strings as small bordered tag labels. Each populateTags call rebuilds the
 * content: it drops the old children, adds one full-width FlowLayout, and fills it with one
 * inflated TextView per string. Colors, size, stroke and corners are applied in code.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.torlanix.R
import app.theme.ThemeColorManager
import app.theme.dpToPx
import app.theme.getDimensionPixelSize
import app.sku.ui.FlowLayout

class ProductTagView : LinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The color defaults are looked up from ThemeColorManager on each call. Empty data leaves a
     * single empty FlowLayout.
     */
    fun populateTags(
        data: List<String>,
        @ColorInt textColor: Int =
            ThemeColorManager.getInstance()
                .getGeneralTagTextColor(context.resources.getColor(R.color.font_secondary_tag)),
        textSize: Float = 11f,
        @ColorInt bgColor: Int = ThemeColorManager
            .getInstance()
            .getGeneralTagBgColor(Color.WHITE),
        @ColorInt strokeColor: Int =
            ThemeColorManager.getInstance()
                .getGeneralTagBgColor(context.resources.getColor(R.color.bg_secondary_tag_frame)),
    ) {
        // Without this, each call would add another FlowLayout below the previous one.
        removeAllViews()

        // fill root layout
        val container = FlowLayout(context).apply {
            itemSideMargin = getDimensionPixelSize(R.dimen.small_margin_right)
            itemBottomMargin = getDimensionPixelSize(R.dimen.small_margin_bottom)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
        }
        addView(container)

        // fill textview as tag
        val inflater: LayoutInflater = LayoutInflater.from(context)
        for (str in data) {
            // The view is inflated against this layout so its layout params resolve, but it is not
            // attached here; it is added to the FlowLayout below.
            val textView = inflater.inflate(
                R.layout.layout_product_tag_textview,
                this,
                false,
            ) as TextView
            textView.setTextColor(textColor)

            val displayMetrics = context.resources.displayMetrics
            // This undoes the user's font scale. With density 2 and font scale 1.3, 11 gives 22px
            // / 2.6 = 8.46, which truncates to 8sp, or about 20.8px, roughly the dp size.
            textView.textSize =
                (dpToPx(textSize, displayMetrics) / displayMetrics.scaledDensity).toInt().toFloat()

            // 模擬svg. 圖標背景
            val shape = GradientDrawable().apply {
                // The border is 1dp wide and the corners below are 2dp, both converted with the
                // current display metrics.
                setStroke(
                    dpToPx(1f, context.resources.displayMetrics),
                    strokeColor,
                )
                setColor(bgColor)
                cornerRadius = dpToPx(2f, context.resources.displayMetrics).toFloat()
            }
            textView.background = shape
            textView.text = str

            container.addView(textView)
        }
    }
}
