package app.cart.oversea

import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

/**
 * Checks shopping cart data for products whose pay/shipping settings
 * have no oversea intersection.
 */
class OverseaIntersectionChecker {

    /**
     * Returns `true` if at least one unmapped checkout sale page has
     * [PayShippingIntersectionStatus.OverseaNoIntersection].
     *
     * Returns `false` when [data] is null, the unmapped product list is null or empty,
     * or no product matches.
     */
    fun hasOverseaNoIntersection(data: ShoppingCartData?): Boolean {
        // A null cart or a null unmapped list both count as "no oversea problem", so callers never
        // need their own null check.
        val unMappingProductList = data?.unMappingCheckoutSalePageList
            ?: return false

        // An empty list gives false, and the first match ends the scan.
        return unMappingProductList.any {
            it.payShippingIntersectionStatus == PayShippingIntersectionStatus.OverseaNoIntersection
        }
    }
}
