/*
 * A single shared click handler for the list's "more" button row. It opens the store coupon list
 * for the clicked view's context.
 */
package app.coupon.storelist

import android.view.View
import app.navigation.PageNavigator

internal class StoreCouponMoreClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        PageNavigator.openCouponList(v.context, "store")
    }

    companion object {
        val instance = StoreCouponMoreClickListener()
    }
}
