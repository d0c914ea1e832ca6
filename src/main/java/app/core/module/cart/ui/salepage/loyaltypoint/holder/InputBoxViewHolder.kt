/*
 * Fills in the points in use when the cart says points are used. On the done action it passes the
 * typed number to the presenter, which limits it to the member's balance.
 */
package app.core.module.cart.ui.salepage.loyaltypoint.holder

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointData
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointPresenter
import com.torlanix.R

/** The footer with an input of the points to use; they apply when the input is done. */
class InputBoxViewHolder(view: View, presenter: LoyaltyPointPresenter) : LoyaltyPointItemHolder(view, presenter) {

    override fun bind(data: LoyaltyPointData) {
        super.bind(data)
        val input = view.findViewById<EditText>(R.id.shoppingcart_loyalty_point_input)
        if (data.isUsing) {
            // toPlainString avoids exponent form, so 1E+3 shows as 1000.
            input.setText(data.usePoints.toPlainString())
        }
        input.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Text that is not a number, such as "abc", counts as zero, which the presenter
                // reports as not using points.
                presenter.usePoints(data, v.text.toString().toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO)
            }
            // Returning false lets the done action's default handling still run.
            false
        }
    }
}
