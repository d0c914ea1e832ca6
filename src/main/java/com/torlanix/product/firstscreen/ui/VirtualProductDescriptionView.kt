/*
 * Shows a product description next to a "more" text view and adds an icon string, drawn with a
 * separate typeface, to the end of that text view. The icon is added once, in the init block, when
 * the view is built. Callers then set the description text and the click action for the "more"
 * view.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import databinding.CustomVirtualProductDirectionViewBinding
import font.TypefaceProvider

@StabilityInferred(parameters = 0)
class VirtualProductDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this layout as the parent. It must be declared above the init block, because
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val binding = CustomVirtualProductDirectionViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typeface = TypefaceProvider.createTypeface(context)
        val iconTextView = binding.virtualProductDirectionTextMore
        val iconString = context.getString(R.string.icon_common_right)
        // The span covers the whole icon string, from 0 to its length. EXCLUSIVE_EXCLUSIVE means
        // text inserted at either edge later does not take the icon typeface.
        val iconTextSpannable = SpannableStringBuilder(iconString).apply {
            // The text view's line height is passed to the span to use when it aligns the icon.
            setSpan(
                AlignedTypefaceSpan(iconString, typeface, iconTextView.lineHeight),
                0,
                iconString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // append keeps any text the layout already gave this view and puts the icon after it.
        iconTextView.append(iconTextSpannable)
    }

    fun setDescription(text: String) {
        binding.virtualProductDirectionTextDescription.text = text
    }

    fun setOnClickMoreText(onClick: (View) -> Unit) {
        binding.virtualProductDirectionTextMore.setOnClickListener(onClick)
    }
}
