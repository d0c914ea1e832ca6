/*
 * Drives the checkout screen from the cart held by the repository's CartApi. Each pick increments
 * a selection counter, writes the index to the data manager, redraws that list at once and then
 * asks the delegate to recalculate; a Success_CorrectPrice result redraws the whole view through
 * updateCheckoutView. startPayment checks external-app availability before requesting the pay
 * process, whose disposable goes into the repository's holder so dispose can clear it. Both
 * counters are reported with pay errors and zeroed by resetSelection.
 */
package app.shoppingcart.checkout

import androidx.annotation.VisibleForTesting
import app.api.payment.PaymentApi
import app.bridge.theme.CartApi.CartAction
import com.torlanix.R
import app.shoppingcart.salepage.click.CheckoutDelegate
import app.cms.config.external.ExternalAppType
import app.api.ApiReturnCode
import app.types.PaymentType
import app.rx.ErrorLoggingSubscriber
import app.shipping.ShippingProfileType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import java.math.BigDecimal

class CheckoutPresenterImpl(
    private val mView: CheckoutView,
    private val mRepository: CheckoutRepository
) : CheckoutPresenter {

    /**
     * Read again on every access. When the data manager has no cart, an empty ShoppingCartV4 is
     * returned, so the cart itself is never null but its nested data may be.
     */
    private val shoppingCart: ShoppingCartV4
        get() = mRepository.mDataManager.shoppingCart ?: ShoppingCartV4()

    /**
     * Number of pay type picks since the last resetSelection.
     */
    private var payTypeSelectCount: Int = 0
    /**
     * Number of shipping and delivery picks since the last resetSelection; both selectShippingType
     * and selectDeliveryType increment it.
     */
    private var shippingSelectCount: Int = 0

    /**
     * The shipping list is redrawn from the current cart before the recalculation result arrives.
     */
    override fun selectShippingType(index: Int) {
        shippingSelectCount++
        mRepository.mDataManager.setQuantity(index)
        updateShippingTypes(shoppingCart)
        calculateShoppingCart()
    }

    override fun startPayment() {
        // A local copy keeps one cart snapshot for the whole method, since the property reads the
        // data manager again on each access.
        val shoppingCart = shoppingCart
        val selectPayType = shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup
        // If no pay type is selected, or its statisticsTypeDef is not recognised, nothing happens.
        val statisticsTypeDef = StatisticsTypeDef.from(selectPayType?.statisticsTypeDef) ?: return

        with(shoppingCart) {
            val payTypeDisplayName = shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName ?: ""
            var paymentKey: String? = null
            var paymentValue = 0
            // Only these four types get a key and value from the repository. For every other type
            // the key stays null, so the pay process is requested without an availability check.
            when (statisticsTypeDef) {
                StatisticsTypeDef.JKOPAY -> {
                    paymentKey = mRepository.getPaymentKey(ExternalAppType.JKOPay)
                    paymentValue = mRepository.getPaymentValue(ExternalAppType.JKOPay)
                }
                StatisticsTypeDef.GALDATEC -> {
                    paymentKey = mRepository.getPaymentKey(ExternalAppType.GaldaTec)
                    paymentValue = mRepository.getPaymentValue(ExternalAppType.GaldaTec)
                }
                StatisticsTypeDef.PAYME -> {
                    paymentKey = mRepository.getPaymentKey(ExternalAppType.PayMe)
                    paymentValue = mRepository.getPaymentValue(ExternalAppType.PayMe)
                }
                StatisticsTypeDef.LINEPAY -> {
                    paymentKey = mRepository.getPaymentKey(ExternalAppType.Line)
                    paymentValue = mRepository.getPaymentValue(ExternalAppType.Line)
                }

                else -> {}
            }
            // Payments through an external app are only started when that app is usable
            if (paymentKey == null || mView.isPaymentAvailable(paymentKey, paymentValue)) {
                paySubscrib()

            } else {
                // paymentKey is non-null here, because a null key takes the branch above.
                mView.showPaymentFailure(payTypeDisplayName, paymentKey)
            }
        }
    }

    /**
     * Handles the pay process response. Codes that ApiReturnCode.from cannot map are ignored, and
     * so are mapped codes not listed below.
     */
    private inner class PayProcessObserver : ErrorLoggingSubscriber<ReturnCode>() {
        override fun onError(e: Throwable) {
            mView.showPayProcessError()
        }

        override fun onNext(returnCode: ReturnCode) {
            val code = ApiReturnCode.from(returnCode.ReturnCode) ?: return
            when (code) {
                ApiReturnCode.Failure_SystemError -> {
                    // The counters are passed as they stand when the response arrives.
                    mView.showPayResultError(
                        returnCode,
                        shoppingCart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef,
                        payTypeSelectCount,
                        shippingSelectCount
                    )
                }
                ApiReturnCode.Failure_InvalidParam -> mView.showCartMessage("")
                ApiReturnCode.Failure_WithMessage -> mView.showToast(returnCode.Message)

                ApiReturnCode.Failure_InstallmentError -> mView.showInstallmentError(
                    returnCode,
                    shoppingCart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef,
                    payTypeSelectCount,
                    shippingSelectCount
                )

                else -> {
                }
            }

        }

    }


    /**
     * Clears the disposables added by paySubscrib, which drops any pending pay process
     * subscription.
     */
    override fun dispose() {
        mRepository.delegate?.dispose()
        mRepository.paymentSetting.disposables.clear()
    }

    /**
     * Same flow as selectShippingType, but the index goes through setStep. The pick also counts
     * toward shippingSelectCount.
     */
    override fun selectDeliveryType(index: Int) {
        shippingSelectCount++
        mRepository.mDataManager.setStep(index)
        updateShippingTypes(shoppingCart)
        calculateShoppingCart()
    }

    override fun showShoppingCart() {
        mView.showCartV4(shoppingCart)
    }

    /**
     * The pay type list is redrawn before recalculation, just as selectShippingType does for
     * shipping.
     */
    override fun selectPayType(index: Int) {
        payTypeSelectCount++
        mRepository.mDataManager.setCount(index)
        updatePayTypes(shoppingCart)
        calculateShoppingCart()
    }

    override fun setDelegate(delegate: CheckoutDelegate) {
        mRepository.delegate = delegate
    }

    /**
     * Only the counters are reset. Selections already stored in the cart stay as they are.
     */
    override fun resetSelection() {
        payTypeSelectCount = 0
        shippingSelectCount = 0
    }

    /**
     * Requires the data manager to hold a token.
     */
    private fun paySubscrib() {
        val disposable = PaymentApi
            .requestPayProcess(mRepository.mDataManager.token!!)
            .subscribeWith(PayProcessObserver())

        mRepository.paymentSetting.disposables.add(disposable)
    }

    /**
     * The reaction depends on the data manager's last action. Actions not listed do nothing.
     */
    override fun refresh() {
        when (mRepository.mDataManager.lastAction) {
            CartAction.ToJson -> {
                // Redraws from the cached cart without recalculating.
                updateCheckoutView(shoppingCart)
            }

            CartAction.Finish -> {
                mView.showCartMessage("")
            }
            CartAction.FromJson -> {
                // The cart is requested before recalculating, so the calculation runs on the newly
                // requested data.
                mRepository.mDataManager.requestCart(CartAction.FromJson)

                calculateShoppingCart()
            }
            else -> {}
        }
    }

    /**
     * Only reaches the delegate set through setDelegate; without one, no calculation is requested.
     * The loading indicator is turned off in the result callback.
     */
    private fun calculateShoppingCart() {
        mView.setLoading(true)

        val onCalculateShoppingCart = { rsp: ShoppingCartV4 ->
            mView.setLoading(false)
            when (ApiReturnCode.from(rsp.returnCode)) {
                ApiReturnCode.Failure_PeriodError -> {
                    mView.showToast(mView.getString(R.string.shoppingcart_no_available_checkout_period_salepage_hint))
                }

                ApiReturnCode.Failure_ApigatewayRejectToPayment -> {
                    mView.showCalcError(rsp.message)
                }

                ApiReturnCode.Failure_CheckoutMessage -> {
                    mView.showCalcMessage(rsp.message)
                }

                // Only this code redraws the checkout. Any other or unmapped code just hides the
                // loading indicator.
                ApiReturnCode.Success_CorrectPrice -> {
                    updateCheckoutView(rsp)
                }

                else -> {

                }
            }
        }

        val onErrorCalculate = {
            mView.showCalculateError()
        }

        mRepository.delegate?.calculateCart(
            ShoppingCartCallbackAdapter(onCalculateShoppingCart),
            ErrorCallbackAdapter(onErrorCalculate)
        )
    }


    /**
     * Internal only so tests can call it. Builds one item per display pay type. A matching
     * statisticsTypeDef marks an item as selected, and installments must also match the
     * installment id. For example, if CreditCardInstallment with id 3 is selected and entries with
     * ids 3 and 6 are shown, only the first is marked. With no display list, an empty list is
     * shown.
     */
    @VisibleForTesting(otherwise = 2)
    internal fun updatePayTypes(shoppingCartV4: ShoppingCartV4) {
        val payTypeList = mutableListOf<PayTypeItem>()
        val displayTypeList =
            shoppingCartV4.shoppingCartData?.checkoutType?.displayPayTypeList ?: emptyList()
        val selectPayType = shoppingCartV4.shoppingCartData?.selectedCheckoutPayTypeGroup
        for (display in displayTypeList) {
            val item = PayTypeItem(display)
            // An installment pay type is only selected when the installment plan matches too
            item.selected =
                selectPayType != null &&
                        selectPayType.statisticsTypeDef == display.statisticsTypeDef &&
                        (selectPayType.statisticsTypeDef != PaymentType.CreditCardInstallment.name ||
                                selectPayType.installmentType.id == display.installmentType.id)

            payTypeList.add(item)
        }
        mView.showPayTypes(payTypeList)
    }


    /**
     * Oversea entries are expanded into one item per delivery type, and each item's selected flag
     * comes from that delivery type. Other entries are selected when the profile type matches and
     * the selected area id is null or equal. For example, one Oversea entry with two delivery
     * types plus one home entry gives three items.
     */
    @VisibleForTesting(otherwise = 2)
    internal fun updateShippingTypes(shoppingCartV4: ShoppingCartV4) {
        val shippingTypeList = mutableListOf<ShippingTypeItem>()
        val displayTypeList =
            shoppingCartV4.shoppingCartData?.checkoutType?.displayShippingTypeList ?: emptyList()
        val selectShippingType = shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup

        for (display in displayTypeList) {
            // Oversea shipping is listed as one item per delivery type
            if (ShippingProfileType.from(display.shippingProfileTypeDef) == ShippingProfileType.Oversea) {
                for (deliveryType in display.deliveryTypeList) {
                    // The new entry copies the fees of one delivery type and the parent's
                    // promotion data, and keeps only that delivery type in its list.
                    val newType = DisplayShippingType()
                    newType.shippingProfileTypeDef = deliveryType.shippingProfileTypeDef
                    newType.totalFee = deliveryType.totalFee
                    newType.fee = deliveryType.fee
                    newType.isRecommand = false
                    newType.payShippingPromotionList = display.payShippingPromotionList
                    newType.deliveryTypeList = mutableListOf<DeliveryType>().apply {
                        add(deliveryType)
                    }
                    newType.totalPromotionDiscount = display.totalPromotionDiscount


                    shippingTypeList.add(ShippingTypeItem(newType).apply { selected = deliveryType.isSelected })
                }
            } else {
                shippingTypeList.add(ShippingTypeItem(display).apply {
                    selected = selectShippingType != null &&
                            selectShippingType.shippingProfileTypeDef == display.shippingProfileTypeDef &&
                            (selectShippingType.shippingAreaId == null || selectShippingType.shippingAreaId == display.shippingAreaId)
                })
            }
        }

        mView.showShippingTypes(shippingTypeList)
    }

    /**
     * Shows the message, both lists, the cart data and then the total, in that order.
     */
    @VisibleForTesting(otherwise = 2)
    internal fun updateCheckoutView(shoppingCartV4: ShoppingCartV4) {
        val isFree = shoppingCartV4.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef ==
                StatisticsTypeDef.FreeOfCharge.value
        // For free-of-charge orders, the view's checkoutMessage comes first and displayMessage
        // follows on a new line. For example, "A" and "B" give "A\nB", and an empty displayMessage
        // gives just "A". Other orders show displayMessage alone.
        val message: String = if (isFree) {
            val msg = mView.checkoutMessage
            val displayMessage = shoppingCartV4.shoppingCartData.checkoutType.displayMessage
            if (displayMessage.isNullOrEmpty()) {
                msg
            } else {
                msg + "\n" + displayMessage
            }
        } else {
            shoppingCartV4.shoppingCartData.checkoutType.displayMessage
        }

        mView.showCheckoutMessage(message)
        updatePayTypes(shoppingCartV4)
        updateShippingTypes(shoppingCartV4)
        mView.showCheckoutData(shoppingCartV4.shoppingCartData)

        var shippingTypeName: String? = null

        val displayShippingTypeList =
            shoppingCartV4.shoppingCartData?.checkoutType?.displayShippingTypeList
        val selectedShippingArea = shoppingCartV4.shoppingCartData?.selectedShippingArea

        // When the area shows delivery types, the selected Oversea delivery type is looked up, and
        // the last match wins.
        if (selectedShippingArea?.isDisplayDeliveryType == true) {
            if (displayShippingTypeList != null) {
                for (d in displayShippingTypeList) {
                    val deliveryTypeList = d.deliveryTypeList
                    if (deliveryTypeList != null) {
                        for (e in deliveryTypeList) {
                            if (e.shippingProfileTypeDef == ShippingProfileType.Oversea.toString() && e.isSelected) {
                                shippingTypeName = e.typeName
                            }
                        }
                    }
                }
            }
            // The selected oversea delivery type is shown after the area name
            shippingTypeName = if (shippingTypeName.isNullOrEmpty()) {
                selectedShippingArea?.name ?: ""
            } else {
                val name = selectedShippingArea?.name ?: ""
                // For example, area "A" with delivery type "B" gives "A(B)".
                name + "(" + shippingTypeName + ")"
            }
        } else if (selectedShippingArea != null) {
            // Without delivery types the area name is used. With no area, an empty name and a zero
            // total are shown when values are missing.
            shippingTypeName = selectedShippingArea.name
        }

        mView.showTotalPayment(
            shippingTypeName ?: "",
            shoppingCartV4.shoppingCartData?.totalPayment ?: BigDecimal.ZERO
        )
    }

}
