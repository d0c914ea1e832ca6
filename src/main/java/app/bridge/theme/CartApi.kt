/*
 * Declares the cart contract: a ShoppingCartV4 snapshot, a token, a nullable last CartAction and a
 * loading flag. It also declares setters that edit counts, selection, shipping, notes, gifts,
 * promotions and CartInfo items.
 */
package app.bridge.theme

import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal
import java.util.HashMap

interface CartApi {

    val shoppingCart: ShoppingCartV4

    val token: String

    val lastAction: CartAction?

    val isLoading: Boolean

    fun requestCart(action: CartAction)

    fun setCount(count: Int)

    fun setIndex(index: Int)

    fun setStep(step: Int)

    fun setChecked(checked: Boolean)

    fun setShippingArea(area: ShippingArea)

    fun getDeliveryPeriod(salePageId: Long): SelectedDeliveryPeriod?

    fun setNote(note: String)

    fun setGiftSelection(salePageId: Int, giftMap: HashMap<String, Boolean?>)

    fun setPromotionMap(tagMap: HashMap<Long, Boolean?>)

    fun removeSalePage(salePageId: Long)

    fun clearCart()

    fun refresh()

    fun setCartInfo(info: CartInfo)

    fun addCartInfo(info: CartInfo)

    fun updateCartInfo(info: CartInfo)

    fun setQuantity(quantity: Int)

    fun setOrderInfo(amount: CartInfo)

    fun setShippingFee(shippingFee: BigDecimal, backOrderShippingFee: BigDecimal)

    /**
     * These are the stages a cart request can name; requestCart takes one, and lastAction holds
     * one or null.
     */
    enum class CartAction {
        FromJson, GetShoppingCart, Calculate, ToJson, Finish,
    }
}
