/*
 * A vertical LinearLayout for the checkout list, holding its own CheckoutItemAdapter and an item
 * click listener that callers may set or leave null.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.core.module.cart.ui.checkout.list.CheckoutItemAdapter
import app.core.module.cart.ui.checkout.list.CheckoutViewItemClickListener

/**
 * 結帳流程中的 checkout 清單
 */
class CheckoutListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private val adapter = CheckoutItemAdapter()

    var onCheckoutViewItemClickListener: CheckoutViewItemClickListener? = null

    init {
        // This runs after the superclass constructor, so it overrides any orientation given in
        // XML.
        orientation = VERTICAL
    }
}
