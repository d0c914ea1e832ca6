/*
 * An overlay on a product image that shows CoverInfo's text, with an optional background colour,
 * and sets the text's vertical position by changing its ConstraintSet bias.
 */
package com.torlanix.productcard.view.component.image

import a2.IdRes2
import a2.LayoutRes
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import f4.ViewBinder
import yj.CoverInfo

/**
 * The cover of product card.
 */
@StabilityInferred(parameters = 0)
class ProductCardImageCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val root: View = inflate(context, LayoutRes.product_card_image_view_cover, this)

    private val coverText: TextView by ViewBinder.bindView(IdRes2.product_card_image_cover_text, root)

    /**
     * When showBackground is false the background is cleared, so a reused cover never keeps the
     * colour from an earlier setup.
     */
    fun setup(info: CoverInfo) {
        if (info.showBackground) {
            setBackgroundColor(Color.parseColor("#BFFFFFFF"))
        } else {
            background = null
        }
        setTextVerticalBias(info.textPosition.bias)
        coverText.text = info.text
    }

    /**
     * Clones the current constraints, changes only the text's vertical bias (0 is the top of its
     * constraint range and 1 the bottom) and applies them back, so the other inflated constraints
     * are kept.
     */
    private fun setTextVerticalBias(bias: Float) {
        ConstraintSet().apply {
            clone(this@ProductCardImageCoverView)
            setVerticalBias(IdRes2.product_card_image_cover_text, bias)
        }.applyTo(this)
    }
}
