/*
 * Hosts a single coupon product fragment, copying the coupon id, slave id and origin from the
 * launch intent into the fragment's own argument keys. When the origin is the shopping cart, a
 * back-click listener is installed and the bottom navigation is told so.
 */
package com.torlanix.module.coupon.ui.product

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.coupon.product.BackClickListener
import app.coupon.product.CouponProductFragment
import app.core.BottomNavHelper
import app.core.activity.SingleFragmentActivity

class CouponProductActivity : SingleFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator key is read first, then plain "from", then an empty string, so the
        // comparisons below never see null.
        val from = intent.extras?.getString("com.torlanix.base.utils.navigator.argument.provider.CouponProductArgumentProvider.From", intent.extras?.getString("from")) ?: ""
        if ("arg_from_shopping_cart" == from) {
            setBackClickListener(BackClickListener(this))
        }
        // Receives true only for the shopping cart origin, and false for any other or missing
        // value.
        BottomNavHelper.updateBottomNav(this, "arg_from_shopping_cart" == from)
    }

    override fun createFragment(): Fragment {
        val couponId: Long
        val slaveId: Long
        val from: String?
        val bundle: Bundle = intent.extras ?: Bundle()
        // Read under the navigator's keys, else under the coupon route's (CouponProductActivityArgs); missing
        // ids read as 0.
        couponId = bundle.getLong("com.torlanix.base.utils.navigator.argument.provider.CouponProductArgumentProvider.CouponId", bundle.getLong("couponId"))
        slaveId = bundle.getLong("com.torlanix.base.utils.navigator.argument.provider.CouponProductArgumentProvider.SlaveId", bundle.getLong("slaveId"))
        from = bundle.getString("com.torlanix.base.utils.navigator.argument.provider.CouponProductArgumentProvider.From", bundle.getString("from"))
        return CouponProductFragment().also { fragment ->
            fragment.arguments = Bundle().also { args ->
                args.putLong(fragment.KEY_SLAVE_ID, slaveId)
                args.putLong(fragment.KEY_COUPON_ID, couponId)
                // Unlike in onCreate, from stays null here when neither key is present.
                args.putString(fragment.KEY_FROM, from)
            }
        }
    }
}
