/*
 * Shows a cart item's gifts as one TextView each, rebuilding the rows on every setupGiftView call.
 */
package com.torlanix.module.shoppingcart.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList

/**
 * The gifts that come with a cart item, one line each with its quantity.
 */
class ShoppingCartSalePageGiftViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setupGiftView(gifts: List<SalePageGiftList>?) {
        // Clears the previous rows first, so a reused view keeps no earlier item's gifts; a null
        // list leaves it empty.
        removeAllViews()
        gifts?.forEach { gift ->
            addView(TextView(context).apply {
                // A missing title is formatted as an empty string.
                text = context.getString(R.string.shoppingcart_salepage_gift, gift.title.orEmpty(), gift.qty)
            })
        }
    }
}
