/*
 * Span for brand tag dividers that draws with a fixed size and color taken from the view holder's
 * resources, with underline turned off.
 */
package com.torlanix.product.firstscreen.viewholder

import android.text.TextPaint
import android.text.style.TypefaceSpan
import com.torlanix.R
import viewholder.BrandTagViewHolder

class BrandTagDividerSpan(private val holder: BrandTagViewHolder) :
    TypefaceSpan(" \uff5c ") {

    /**
     * super is not called, so the typeface from the span's family string is not applied when
     * drawing. Resources are read again from the holder's itemView on each draw.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            textSize = holder.itemView.resources.getDimension(R.dimen.mmiddle_space)
            isUnderlineText = false
            color = holder.itemView.context.getColor(R.color.cms_color_black_865)
        }
    }
}
