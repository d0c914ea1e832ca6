package app.shoppingcart.salepage.click

import app.cart.promotion.CheckSalePageFragment
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * After a sold-out item is taken out, asks the cart's item count again.
 */
class SoldOutStockMapper(private val fragment: CheckSalePageFragment) : Function<String, Publisher<String>> {

    override fun apply(response: String): Publisher<String> =
        TorlaNixApiClient.getShoppingCartItemCount(fragment.getShopId())
}
