/*
 * Wraps a SalePageList and a shipping type label as a CartItemSource that reports the given
 * sequence as its type and a fixed status of 26.
 */
package app.cart.salepage

import app.bridge.theme.CartItemSource
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class ShippingTypeSalePageItem(
    val salePageList: SalePageList,
    val shippingType: String,
    val sequence: Int
) : CartItemSource {
    override fun getType(): Int = sequence
    override fun getStatus(): Int = 26
}
