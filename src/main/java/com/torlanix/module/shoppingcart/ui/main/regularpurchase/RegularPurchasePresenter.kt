package com.torlanix.module.shoppingcart.ui.main.regularpurchase

import app.bridge.theme.CartApi
import app.bridge.theme.CartInfo
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.module.shoppingcart.ui.SalePageItemView

/**
 * A regular-order item's delivery period: the period chosen is kept with the item in the stored
 * cart, which checkout requires for every regular order.
 */
class RegularPurchasePresenter(
    val cartApi: CartApi,
    val cartInfo: CartInfo,
    val callback: SalePageItemView.DeliveryPeriodCallback,
) {
    lateinit var mView: RegularPurchaseViewImpl

    fun selectPeriod(period: DeliveryPeriodList) {
        cartInfo.setDeliveryPeriod(SelectedDeliveryPeriod(cartInfo.sortIndex.toLong(), period.periodValue, period.periodTypeDef))
        cartApi.setCartInfo(cartInfo)
        mView.setSelectedPeriod(period)
    }
}
