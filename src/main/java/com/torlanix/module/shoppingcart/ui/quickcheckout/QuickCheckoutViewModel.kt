/*
 * Holds the quick checkout popup's state as LiveData. refreshOrder fetches the cart as JSON, Gson
 * parses it into ShoppingCartV4, and show copies its cart data into the line, price, discount and
 * pay type fields the popup observes. The order field keeps the last loaded cart only if it had
 * lines, and handleCheckout reads it to choose the next Action, so it reflects the latest refresh.
 * Each request is held in a CompositeDisposable that onCleared clears.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import action.ActionType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.api.ShoppingCartRequests
import com.google.gson.Gson
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal

/**
 * The quick checkout popup's order: the member's cart from the shop (its lines, totals, discounts and
 * chosen pay type). Checking out goes on in the cart's own checkout.
 */
class QuickCheckoutViewModel : ViewModel() {

    /**
     * The step that observers of action react to; this class itself sets only GoToShoppingCart and
     * DismissPopup.
     */
    enum class Action { Checkout, GoToShoppingCart, DismissPopup, GoToHome, GoToTradesOrderList, SelectRetailStore, Nothing }

    /** One order line as the popup shows it. */
    class Product(val title: String?, val priceTagText: String, val isShownPriceTagText: Boolean, val itemQuantityText: String)

    /**
     * True from the start of refreshOrder until its request succeeds or fails.
     */
    val status = MutableLiveData<Boolean>()
    val action = MutableLiveData<Action>()
    val redirect = MutableLiveData<Pair<ActionType?, String?>>()
    val isError = MutableLiveData<Boolean>()
    val productsCount = MutableLiveData<String>()
    val products = MutableLiveData<List<Product>>()
    val totalPrice = MutableLiveData<BigDecimal>()
    val shippingFee = MutableLiveData<BigDecimal>()
    val shippingFeeDiscount = MutableLiveData<BigDecimal?>()
    val couponDiscount = MutableLiveData<BigDecimal?>()
    val promotionDiscount = MutableLiveData<BigDecimal?>()
    val promotionTitle = MutableLiveData<String>()
    val totalPayment = MutableLiveData<BigDecimal>()
    val payType = MutableLiveData<String>()
    val recipientName = MutableLiveData<String>()
    val recipientPhone = MutableLiveData<String>()
    val recipientAddress = MutableLiveData<String>()
    val checkoutHint = MutableLiveData<String>()
    val addCartProgressData = MutableLiveData<String?>()

    private val disposables = CompositeDisposable()
    /**
     * Null before any load, after a failed one, and for a cart with no lines.
     */
    private var order: ShoppingCartData? = null

    /** Loads the member's cart again; the promo code stays the one the cart has. */
    @Suppress("UNUSED_PARAMETER")
    fun refreshOrder(serviceType: String, promoCode: String?, promoCodePoolGroupId: String?) {
        status.value = true
        // None of this method's parameters reach the request.
        disposables.add(ShoppingCartRequests.fetchCartFromServer("").subscribe({ json ->
            status.value = false
            // A body that parses to null, or that has no shoppingCartData, reaches show as null
            // and counts as an error.
            show(Gson().fromJson(json, ShoppingCartV4::class.java)?.shoppingCartData)
        }, {
            status.value = false
            // On failure only the error flag changes; the fields from an earlier load keep their
            // values.
            show(null)
        }))
    }

    /** An order with lines goes on to the cart's checkout; none closes the popup. */
    fun handleCheckout() {
        action.value = if (order != null) Action.GoToShoppingCart else Action.DismissPopup
    }

    fun triggerGoToShoppingCart() {
        action.value = Action.GoToShoppingCart
    }

    private fun show(data: ShoppingCartData?) {
        // Joins every group's sale pages into one list, with null lists counted as empty; groups
        // with 2 and 1 pages give 3 lines.
        val lines = data?.salePageGroupList.orEmpty().flatMap { it.salePageList.orEmpty() }
        order = data?.takeIf { lines.isNotEmpty() }
        isError.value = order == null
        // Cart data with no lines still fills the fields below, even though isError is true.
        if (data == null) return
        productsCount.value = data.totalQty.toString()
        products.value = lines.map { Product(it.title, it.price.toPlainString(), false, it.qty.toString()) }
        totalPrice.value = data.subTotalPayment ?: BigDecimal.ZERO
        shippingFee.value = data.totalFee ?: BigDecimal.ZERO
        shippingFeeDiscount.value = null
        // Zero or missing becomes null; any other amount is published as negative whatever its
        // sign, so 50 and -50 both give -50.
        couponDiscount.value = data.cyteRoDiscount?.takeIf { it.signum() != 0 }?.abs()?.negate()
        // Sums each line's totalDiscount; lines with 30 and 20 give 50, which is published as -50.
        val promotions = lines.fold(BigDecimal.ZERO) { sum, line -> sum + line.totalDiscount }
        promotionDiscount.value = promotions.takeIf { it.signum() != 0 }?.abs()?.negate()
        // Untitled promotions are dropped; the rest are joined with joinToString's default ", ".
        promotionTitle.value = data.promotionList.orEmpty().mapNotNull { it.title }.joinToString()
        totalPayment.value = data.totalPayment ?: BigDecimal.ZERO
        payType.value = data.selectedCheckoutPayTypeGroup?.displayName.orEmpty()
    }

    override fun onCleared() {
        disposables.clear()
    }
}
