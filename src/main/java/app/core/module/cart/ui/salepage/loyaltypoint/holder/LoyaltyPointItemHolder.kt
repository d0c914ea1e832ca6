package app.core.module.cart.ui.salepage.loyaltypoint.holder

import android.view.View
import android.widget.TextView
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointData
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointPresenter
import com.torlanix.R

/**
 * One form of the cart's loyalty point footer: its title shows the prompt, or else the description.
 */
abstract class LoyaltyPointItemHolder(val view: View, val presenter: LoyaltyPointPresenter) {

    open fun bind(data: LoyaltyPointData) {
        view.findViewById<TextView>(R.id.shoppingcart_loyalty_point_title).text =
            data.prompt.ifEmpty { data.description }
    }
}
