/*
 * Builds the coupon screens' view models. Three of them get the coupon service and the shop id,
 * which is read from AppConfig on each create call. Any other class is made through its
 * no-argument constructor, and getDeclaredConstructor throws if it has none.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cms.config.AppConfig
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.retrofit.TorlaNixApiClient
import couponfilter.FilterViewModel
import couponlist.CouponListViewModel
import couponmain.CouponMainViewModel
import keyin.KeyInViewModel
import mycoupon.MyCouponViewModel

/** Makes the coupon screen's view models with the shop's coupon services. */
class ViewModelFactoryProvider(private val activity: ComponentActivity) : ViewModelProvider.Factory {
    /**
     * The when matches the exact requested class. The unchecked cast to T holds because each
     * branch builds the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        CouponListViewModel::class.java -> CouponListViewModel(TorlaNixApiClient.instance.cyteRoService, AppConfig.getShopId())
        MyCouponViewModel::class.java -> MyCouponViewModel(TorlaNixApiClientKt.cyteRoService, AppConfig.getShopId())
        KeyInViewModel::class.java -> KeyInViewModel(TorlaNixApiClientKt.cyteRoService, AppConfig.getShopId())
        else -> modelClass.getDeclaredConstructor().newInstance()
    } as T
}
