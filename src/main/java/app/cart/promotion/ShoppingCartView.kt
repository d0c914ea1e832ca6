/*
 * Declares the operations a cart screen implements: progress, keyboard and bottom errors, per-item
 * edits, loyalty points, dialogs, shipping messages, the bubble hint and checkout navigation.
 */
package app.cart.promotion

import android.content.Context
import android.content.DialogInterface
import app.bridge.theme.CartInfo
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointData
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

interface ShoppingCartView {
    fun hideBottomError()
    fun showProgress()
    fun hideProgress()
    fun dismissKeyboard()
    /**
     * Takes a non-null cart, whereas renderShoppingCart also accepts null.
     */
    fun updateTopBar(shoppingCart: ShoppingCartV4)

    fun deleteItem(cartInfo: CartInfo, text: String, resultCode: Int, position: Int)
    fun moveToFavorite(cartInfo: CartInfo, text: String, resultCode: Int, position: Int)
    fun showToast(message: String, duration: Int)
    fun updateItemQty(cartInfo: CartInfo, position: Int)

    /**
     * Loyalty related
     */
    fun setLoyaltyPointData(
        data: LoyaltyPointData,
        onDataChanged: (Boolean, BigDecimal, BigDecimal) -> Unit
    )
    /**
     * These two calls set the two states of the next-step button.
     */
    fun highlightNextStepButton()
    fun setNextStepButtonDisabled()

    /**
     * Nullable, so callers must handle a view with no context.
     */
    fun getContext(): Context?

    fun renderShoppingCart(shoppingCart: ShoppingCartV4?)

    fun showBottomNoSpaceError()
    fun hideBottomNoSpaceError()

    /**
     * The listener may be null, unlike the two required listeners of showNaviToHomeDialog.
     */
    fun showMessageDialog(message: String, onClickListener: DialogInterface.OnClickListener?)
    fun showStep1ApiError()
    fun showEmptyView()
    /**
     * Receives the cart together with the delisted sale pages.
     */
    fun showSoldOutDialog(shoppingCart: ShoppingCartV4, delistedList: List<SalePageList>)

    fun showNaviToHomeDialog(
        message: String,
        positiveButtonClickListener: DialogInterface.OnClickListener,
        negativeButtonClickListener: DialogInterface.OnClickListener
    )

    fun showCannotShippingMessage()
    fun showNotSelectedShippingMessage()
    /**
     * Amounts arrive as BigDecimal, so no rounding to a floating type happens at this boundary.
     */
    fun showPriceUnderShippingLimit(underPrice: BigDecimal)

    fun showPriceOverShippingLimit(overPrice: BigDecimal)

    fun goToCheckout(shoppingCart: ShoppingCartV4)
    fun showBubbleHint(text: String)

    fun hideBubbleHint()
    fun showDeleteItemDialog(cartInfo: CartInfo, type: Int, position: Int)
    /**
     * Update view with new shipping area.
     */
    fun updateShippingArea(
        isOverseaShipping: Boolean,
        shippingAreaList: List<ShippingArea>,
        selectedShippingArea: ShippingArea?,
        totalPayment: BigDecimal
    )
}
