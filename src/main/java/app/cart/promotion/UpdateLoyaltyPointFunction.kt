/*
 * Function object with the loyalty callback signature: it stores the checked state and point
 * values in the presenter's data manager, then shows progress and calls onDestroy.
 */
package app.cart.promotion

import java.math.BigDecimal

internal class UpdateLoyaltyPointFunction(
    private val receiver: ShoppingCartPresenterImpl
) : (Boolean, BigDecimal, BigDecimal) -> Unit {
    override fun invoke(
        isChecked: Boolean,
        checkoutPoints: BigDecimal,
        checkoutDiscountPrice: BigDecimal
    ) = with(receiver) {
        dataManager.setChecked(isChecked)
        dataManager.setShippingFee(
            checkoutPoints,
            checkoutDiscountPrice
        )
        view.showProgress()
        onDestroy()
    }
}
