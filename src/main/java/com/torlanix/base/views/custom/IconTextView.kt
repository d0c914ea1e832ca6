package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view drawn in the app's icon font, so icon strings show as glyphs.
 */
class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/iconEditor.ttf")
    }
}
