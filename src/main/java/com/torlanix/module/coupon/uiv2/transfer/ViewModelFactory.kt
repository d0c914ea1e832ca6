/*
 * Ignores the requested class and always builds CouponStoreChooseViewModel for the stored
 * arguments. The coupon service and the shop id are read at create time, and each call builds a
 * new view model sharing the same args.
 */
package com.torlanix.module.coupon.uiv2.transfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cms.config.AppConfig
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseViewModel

/** Makes the store-choice page's view model for the coupon of its arguments. */
class ViewModelFactory(private val args: CouponStoreChooseActivityArg) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CouponStoreChooseViewModel(args, TorlaNixApiClientKt.cyteRoService, AppConfig.getShopId()) as T
}
