package app.core.module.cart.ui.salepage.loyaltypoint

import android.content.Context
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Turns the footer's choices into the cart's loyalty point use: whether points are used, how many,
 * and the money they take off, and hands them to the footer's listener.
 */
class LoyaltyPointPresenter(private val view: LoyaltyPointFooterView, val context: Context) {

    /** Uses the points the cart offers (or none). */
    fun setUsing(data: LoyaltyPointData, isUsing: Boolean) {
        view.onDataChanged?.invoke(isUsing, data.usePoints, data.pointDiscountPrice)
    }

    /** Uses the given points, at most the member's balance, worth convertRatio per convertPoint. */
    fun usePoints(data: LoyaltyPointData, points: BigDecimal) {
        val used = points.max(BigDecimal.ZERO).min(data.totalBalancePoint)
        val discount = if (data.convertPoint.signum() == 0) BigDecimal.ZERO
        else used.multiply(data.convertRatio).divide(data.convertPoint, 0, RoundingMode.DOWN)
        view.onDataChanged?.invoke(used.signum() > 0, used, discount)
    }
}
