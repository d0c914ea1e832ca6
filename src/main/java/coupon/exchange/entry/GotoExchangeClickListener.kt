/*
 * Opens the coupon point-exchange list on click, and sends users who are not logged in to the
 * login page first.
 */
package coupon.exchange.entry

import android.content.Context
import android.os.Bundle
import android.view.View
import app.navigation.PageNavigator
import com.torlanix.R
import util.StringUtils.isLoggedIn

class GotoExchangeClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (isLoggedIn()) {
            PageNavigator.openCouponPointExchangeList(context)
        } else {
            // Passes the exchange-list scheme string as the login target with an empty Bundle; the
            // page opens from the listener's stored context, not from the clicked view.
            PageNavigator.loginTarget(
                    null,
                    PageNavigator.resources.getString(
                            R.string.scheme_coupon_point_exchange_list
                    ), Bundle()).open(context)
        }
    }
}
