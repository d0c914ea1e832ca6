/*
 * The screen contract that the checkout presenter drives. checkoutMessage is placed before the
 * cart's display message for free-of-charge orders. isPaymentAvailable is asked before a payment
 * that goes through an external app, and a false answer leads to showPaymentFailure. The
 * installment and pay result error calls receive the pay type and shipping selection counters kept
 * since the last reset. getString resolves the period error hint.
 */
package app.shoppingcart.checkout

import androidx.annotation.StringRes
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

interface CheckoutView {
    val checkoutMessage: String
    fun getString(@StringRes resId: Int): String
    fun isPaymentAvailable(key: String?, value: Int): Boolean
    fun setLoading(isLoading: Boolean)
    fun showToast(message: String)
    fun showCartMessage(message: String)
    fun showCheckoutMessage(message: String)
    fun showPayTypes(payTypes: List<PayTypeItem>)
    fun showShippingTypes(shippingTypes: List<ShippingTypeItem>)
    fun showCheckoutData(shoppingCartData: ShoppingCartData)
    fun showTotalPayment(shippingTypeName: String, totalPayment: BigDecimal)
    fun showCalculateError()
    fun showPayProcessError()
    fun showCartV4(shoppingCartV4: ShoppingCartV4)
    fun showInstallmentError(
        errorCode: ReturnCode,
        statisticsTypeDef: String,
        payTypeSelectCount: Int,
        shippingSelectCount: Int
    )

    fun showPaymentFailure(
        payTypeDisplayName: String,
        paymentName: String?
    )

    fun showCalcError(message: String)
    fun showCalcMessage(message: String)
    fun showPayResultError(
        errorCode: ReturnCode,
        statisticsTypeDef: String,
        payTypeSelectCount: Int,
        shippingSelectCount: Int
    )
}
