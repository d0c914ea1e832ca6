package com.torlanix.module.shoppingcart.payment

import com.google.android.gms.wallet.PaymentData

/** The result a pay sheet returns. */
interface PaymentResultListener {
    fun onError(msg: String)

    fun onPaymentData(paymentData: PaymentData?)
}
