/*
 * Cart row model that holds a hint text and its view type. getStatus always returns View.GONE,
 * because the only constructor fixes visibility to that value.
 */
package app.shoppingcart.promotion.holder

import android.view.View
import app.bridge.theme.CartItemSource

internal class ShippingHintItem : CartItemSource {
    val hint: String
    private val type: Int
    private val visibility: Int

    constructor(hint: String, type: Int) {
        this.hint = hint
        this.type = type
        this.visibility = View.GONE
    }

    override fun getStatus(): Int {
        return visibility
    }

    override fun getType(): Int {
        return type
    }
}
