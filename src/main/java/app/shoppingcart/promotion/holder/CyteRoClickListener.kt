/*
 * Forwards every click on the coupon row to the holder listener's onCyteroClick.
 */
package app.shoppingcart.promotion.holder

import android.view.View

internal class CyteRoClickListener(private val holder: CyteRoHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onCyteroClick()
    }
}
