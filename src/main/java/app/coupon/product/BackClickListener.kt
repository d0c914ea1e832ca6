/*
 * Click listener that sends every click on its view to the given activity's onBackPressed.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductActivity

class BackClickListener(val activity: CouponProductActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
