/*
 * Guards the collect button: a logged-out user in the COLLECT state sees the login dialog, and
 * every other case asks the presenter to collect the coupon.
 */
package app.coupon.product

import android.view.View
import util.StringUtils

class LoginGuardClickListener(private val fragment: CouponProductFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!StringUtils.isLoggedIn() && fragment.buttonState == CollectState.COLLECT) {
            // not logged in
            fragment.loginDialog?.show()
        } else {
            val presenter = fragment.presenter
            presenter.collectCoupon()
        }
    }
}
