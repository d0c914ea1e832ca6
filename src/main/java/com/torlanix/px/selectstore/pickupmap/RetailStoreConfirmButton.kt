/*
 * Styles a confirm button from ThemeColorManager when inflated from XML: theme text colour, the
 * primary button drawable as background, and centred text.
 */
package com.torlanix.px.selectstore.pickupmap

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatButton

import app.theme.ThemeColorManager

class RetailStoreConfirmButton : AppCompatButton {
    /**
     * Passing 0 as defStyleAttr applies no default button style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val themeColor = ThemeColorManager.getInstance()
        setTextColor(themeColor.primaryButtonTextColor)
        background = ThemeColorManager.getInstance().getPrimaryButtonDrawable(context)
        gravity = Gravity.CENTER
    }
}
