/*
 * A checkbox that hides the standard button drawable and shows the ic_checkbox drawable on its
 * left instead, with a CheckBoxClickListener attached as its click handler.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.runtime.internal.StabilityInferred
import listener.CheckBoxClickListener
import com.torlanix.R

/**
 * 利用此類別處理 可用 VectorDrawable 的 CheckBox 功能
 */
@StabilityInferred(parameters = 1)
class VectorIconCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    init {
        // In the layout editor the drawable swap is skipped, but the click listener is still set.
        if (!isInEditMode) {
            // Clearing the button drawable removes the default box, so only the vector drawable
            // shows.
            buttonDrawable = null
            val vectorDrawable = context.getDrawable(
                R.drawable.ic_checkbox
            )
            setCompoundDrawablesWithIntrinsicBounds(vectorDrawable, null, null, null)
        }
        setOnClickListener(CheckBoxClickListener())
    }
}
