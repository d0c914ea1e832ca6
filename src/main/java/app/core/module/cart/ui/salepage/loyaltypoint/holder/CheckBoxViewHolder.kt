/*
 * Sets the title through the base holder, sets the box to whether points are used, and reports
 * each later change to the presenter.
 */
package app.core.module.cart.ui.salepage.loyaltypoint.holder

import android.view.View
import android.widget.CheckBox
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointData
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointPresenter
import com.torlanix.R

/** The footer with a check box that uses the offered points. */
class CheckBoxViewHolder(view: View, presenter: LoyaltyPointPresenter) : LoyaltyPointItemHolder(view, presenter) {

    override fun bind(data: LoyaltyPointData) {
        super.bind(data)
        val checkBox = view.findViewById<CheckBox>(R.id.shoppingcart_loyalty_point_footer_checkbox)
        // The listener is cleared before isChecked is set, so restoring the bound state is not
        // reported as a member's change.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = data.isUsing
        checkBox.setOnCheckedChangeListener { _, isChecked -> presenter.setUsing(data, isChecked) }
    }
}
