/*
 * Wraps one SalePageList; CartItemBuilder adds one per sale page in gift-coupon groups.
 */
package app.cart.promotion

import app.bridge.theme.CartItemSource
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class SalePageItem(
    val salePageItem: SalePageList
) : CartItemSource {
    override fun getStatus(): Int = 23

    override fun getType(): Int = 0
}
