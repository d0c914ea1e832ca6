/*
 * Hosts a coupon detail screen in a CyteRoDetailFragment and passes it the coupon id, slave id and
 * origin from the activity's navigation args. For the three shopping-cart origins, the back action
 * finishes the activity and the bottom navigation is updated with true.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.navArgs
import app.core.BottomNavHelper
import app.coupon.detail2.CyteRoDetailFragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs

class CouponDetailActivity : NyBaseContentFragmentActivity() {

    private val args: CouponDetailActivityArgs by navArgs()

    override fun createInitialFragment(): Fragment = CyteRoDetailFragment().also {
        it.arguments = Bundle().apply {
            putLong("coupon_id", args.couponId)
            putLong("slave_id", args.slaveId)
            putString("from", args.from)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (args.from) {
            "arg_from_shopping_cart_cytero",
            "arg_from_shopping_cart_gift_coupon_point_exchange",
            "arg_from_shopping_cart_gift_coupon",
            ->
                setBackNavigation { finish() }
        }
        // This condition repeats the origins listed in the when above, so an origin added to one
        // list must also be added to the other, or the back action and the bottom navigation will
        // disagree.
        BottomNavHelper.updateBottomNav(
            this@CouponDetailActivity,
            args.from == "arg_from_shopping_cart_cytero" ||
                args.from == "arg_from_shopping_cart_gift_coupon_point_exchange" ||
                args.from == "arg_from_shopping_cart_gift_coupon",
        )
    }
}
