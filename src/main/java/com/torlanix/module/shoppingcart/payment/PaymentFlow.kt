package com.torlanix.module.shoppingcart.payment

import android.content.Intent
import checkout.PayCallback
import java.math.BigDecimal

/** One pay way's flow: a sheet asked for an amount, or a pay app started with the page's data. */
interface PaymentFlow {
    fun getPaymentType(): PaymentType

    fun requestPayment(currency: String, totalPrice: BigDecimal) {}

    fun startPayment(callback: PayCallback) {}

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: PaymentResultListener) {}
}

/** A flow that ends on a web page, which it may handle itself. */
interface PaymentWebFlow : PaymentFlow {
    fun handleUrl(url: String): app.web.UrlHandler?
}
