/*
 * Click listener for the coupon chooser. Any tap calls the chooser view model's confirm, and the
 * which argument is ignored.
 */
package clicklisteners

import android.view.View
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment

/** Puts the chosen coupon into the cart. */
class ConfirmClickListener(private val fragment: CouponSelectorFragment, @Suppress("UNUSED_PARAMETER") which: Int) : View.OnClickListener {
    override fun onClick(v: View) = fragment.viewModel.confirm()
}
