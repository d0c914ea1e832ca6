package com.torlanix.module.coupon.ui.history

import androidx.fragment.app.Fragment
import app.core.activity.SingleFragmentActivity

/** Hosts the coupon history for the coupon history scheme (the coupon list's and my coupons' history button). */
class CouponHistoryActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = CouponHistoryFragment()
}
