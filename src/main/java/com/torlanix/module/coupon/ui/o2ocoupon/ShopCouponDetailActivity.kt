package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.activity.SingleFragmentActivity
import app.coupon.detail.ui.CouponDetailFragment

class ShopCouponDetailActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val destination = intent.extras ?: Bundle()
        // The keys differ between caller and fragment: values are read under the navigator's keys
        // (or the route's) and re-put under the fragment's keys. A missing id becomes 0.
        val couponId = destination.getLong("com.torlanix.base.utils.navigator.argument.provider.ShopCouponDetailArgumentProvider.couponId", destination.getLong("couponId"))
        // Defaults to false when the caller did not set it.
        val isTakeDirect = destination.getBoolean("com.torlanix.base.utils.navigator.argument.provider.ShopCouponDetailArgumentProvider.isTakeDirect", destination.getBoolean("isTakeDirect"))

        return CouponDetailFragment().apply {
            arguments = Bundle().apply {
                putLong("com.torlanix.coupon.couponId", couponId)
                putBoolean("com.torlanix.coupon.istakedirect", isTakeDirect)
            }
        }
    }
}
