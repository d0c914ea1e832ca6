/*
 * Maps each sold-out sale page to a removal request for its sale page, SKU and group in the
 * fragment's shop.
 */
package app.shoppingcart.salepage.click

import app.cart.promotion.CheckSalePageFragment
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Takes a sold-out item out of the cart before checkout.
 */
class SoldOutItemMapper(private val fragment: CheckSalePageFragment) : Function<SalePageList, Publisher<String>> {

    /**
     * An empty optional type and id 0 remove the plain item, with no optional type.
     */
    override fun apply(salePage: SalePageList): Publisher<String> =
        TorlaNixApiClient.getShoppingCartRemoveItem(
            fragment.getShopId(), salePage.salePageId, salePage.saleProductSKUId, salePage.salePageGroupSeq, "", 0)
}
