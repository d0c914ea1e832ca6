/*
 * Chained after the add-to-favorites request. Whatever that answer holds, it starts the request
 * that removes the same sale page, SKU and group entry from the shop's cart, passing the optional
 * type through as given.
 */
package app.shoppingcart.salepage.click

import app.cart.promotion.CheckSalePageFragment
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Once the item is in the favorites, takes it out of the cart.
 */
class FavoriteFlatMapper(
    private val fragment: CheckSalePageFragment,
    private val shopId: Int,
    private val salePageId: Int,
    private val skuId: Int,
    private val salePageGroupSeq: Int,
    private val optionalTypeDef: String,
    private val optionalTypeId: Int,
) : Function<String, Publisher<String>> {

    /**
     * The favorites answer is not read; only its arrival starts the removal.
     */
    override fun apply(response: String): Publisher<String> =
        TorlaNixApiClient.getShoppingCartRemoveItem(shopId, salePageId, skuId, salePageGroupSeq, optionalTypeDef, optionalTypeId)
}
