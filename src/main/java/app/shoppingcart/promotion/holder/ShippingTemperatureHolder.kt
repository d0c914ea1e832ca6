/*
 * Binds a ShippingHintItem into the shipping row. The temperature type view is hidden, and the
 * hint text is shown after PriceFormatHelper.formatPricesIn processes it. A click on the shipping
 * layout goes through ShippingLayoutClickListener to onCartRefresh.
 */
package app.shoppingcart.promotion.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.bridge.theme.CartItemSource
import com.torlanix.R
import app.cart.promotion.ShoppingCartAdapter
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder
import app.price.PriceFormatHelper

internal class ShippingTemperatureHolder(
    itemView: View,
    internal val listener: ShoppingCartAdapter.ShoppingCartAdapterListener,
) : BaseShoppingCartViewHolder<CartItemSource>(itemView) {
    private val temperatureTypeView: TextView = itemView.findViewById(R.id.shipping_temperature_type)
    private val freeShippingHintView: TextView = itemView.findViewById(R.id.shoppingcart_salepage_free_shipping_hint)
    private val shippingLayout: LinearLayout = itemView.findViewById(R.id.shipping_layout)

    override fun bind(item: CartItemSource) {
        val shippingHintItem = item as ShippingHintItem
        // Hidden on every bind, and nothing in this holder makes it visible again.
        temperatureTypeView.visibility = View.GONE
        freeShippingHintView.text =
            PriceFormatHelper.formatPricesIn(shippingHintItem.hint)
        shippingLayout.setOnClickListener(ShippingLayoutClickListener(this))
    }
}
