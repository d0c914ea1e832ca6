/*
 * Casts each observed value to Int? and sets the shopping cart badge from it; null leaves the
 * badge as it is.
 */
package app.coupon

import androidx.lifecycle.Observer
import com.torlanix.views.NyBottomNavigationView

class ShoppingCartBadgeObserver<T>(
    private val navigationView: NyBottomNavigationView
) : Observer<T> {

    override fun onChanged(count: T) {
        val number = count as Int?
        number?.let {
            navigationView.shoppingCartBadge.setBadgeNumber(number)
        }
    }
}
