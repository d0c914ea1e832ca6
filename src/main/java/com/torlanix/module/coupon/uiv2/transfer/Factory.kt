/*
 * Ignores the requested class and always builds CouponTransferViewModel, giving it the application
 * context rather than the given context, the coupon service and the current shop id.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cms.config.AppConfig
import app.torlanix.api.TorlaNixApiClientKt
import transfer.CouponTransferViewModel

/** Makes the transfer sheet's view model with the shop's coupon service. */
class Factory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CouponTransferViewModel(context.applicationContext, TorlaNixApiClientKt.cyteRoService, AppConfig.getShopId()) as T
}
