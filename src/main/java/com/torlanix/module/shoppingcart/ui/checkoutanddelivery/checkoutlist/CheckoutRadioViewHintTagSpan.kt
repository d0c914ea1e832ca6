/*
 * Draws its text in a typeface built from the view's context and set on the paint at draw time,
 * instead of the family name passed to the base span.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.view.View
import font.TypefaceProvider

class CheckoutRadioViewHintTagSpan(
    text: String,
    private val view: View
) : TypefaceSpan(text) {

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = TypefaceProvider.createTypeface(view.context)
    }
}
