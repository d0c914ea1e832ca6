/*
 * A checkbox whose box is an icon glyph instead of the standard button drawable. It reads
 * iconFontSize from the layout, with a default of 24, and places a state drawable on the left.
 * That drawable shows an unselected glyph in a dark colour and a selected glyph in blue. Every
 * instance uses one shared click listener.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.theme.createTextStateDrawable
import com.torlanix.R
import listener.CheckBoxClickListener

class TextIconCheckBox : AppCompatCheckBox {
    private val defaultIconSize = 24F

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val obtainTextIconCheckBoxAttribute: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TextIconCheckBox, 0, 0)
        // This is read as a plain float, not a dimension, so createTextStateDrawable decides its
        // unit.
        val iconFontSize: Float = obtainTextIconCheckBoxAttribute.getFloat(
            R.styleable.TextIconCheckBox_iconFontSize,
            defaultIconSize
        )
        obtainTextIconCheckBoxAttribute.recycle()
        // Removes the default box so only the glyph drawable marks the checked state.
        buttonDrawable = null
        setCompoundDrawablesWithIntrinsicBounds(
            createTextStateDrawable(
                context,
                null,
                R.string.icon_checkbox_unselected,
                R.string.icon_checkbox_selected,
                iconFontSize,
                ContextCompat.getColor(context, R.color.cms_color_black_865),
                ContextCompat.getColor(context, R.color.cms_color_regularBlue)
            ),
            null,
            null,
            null
        )
        // The same INSTANCE serves every checkbox, so it holds no state for a single view.
        setOnClickListener(CheckBoxClickListener.INSTANCE)
    }
}
