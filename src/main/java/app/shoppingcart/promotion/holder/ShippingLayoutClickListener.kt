/*
 * Any click on the shipping layout asks the adapter listener to refresh the cart.
 */
package app.shoppingcart.promotion.holder

import android.view.View

internal class ShippingLayoutClickListener(private val holder: ShippingTemperatureHolder) :
    View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onCartRefresh()
    }
}
