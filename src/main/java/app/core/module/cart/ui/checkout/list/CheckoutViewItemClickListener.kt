package app.core.module.cart.ui.checkout.list

import checkoutpresenter.PayTypeWrapper

/** A tap on a row of the checkout's pay type list. */
interface CheckoutViewItemClickListener {
    fun onPayChannelClick(channel: String)
    fun onPayTypeClick(id: Int, price: Long)
    fun onBankListClick(wrapper: PayTypeWrapper)
    fun onOfflinePaymentDeclarationClick()
    fun onPayLaterDeclarationClick(declaration: String)
}
