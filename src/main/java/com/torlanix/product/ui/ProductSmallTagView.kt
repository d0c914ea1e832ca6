package com.torlanix.product.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.theme.ThemeColorManager

/** A small label in the shop's emphasis tag colours, such as an offer's kind on the product page. */
class ProductSmallTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        if (!isInEditMode) ThemeColorManager.getInstance().applyEmphasisTag(this)
    }
}
