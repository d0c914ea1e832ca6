/*
 * Shows a loyalty-point footer whose layout depends on the data's display type. For Hide, setData
 * collapses the view. For any other type it clears the old children, inflates one of three layouts
 * into this view and binds the data through the matching holder. Every holder gets the single
 * presenter built with this view.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyDisplayType
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointData
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointPresenter
import app.core.module.cart.ui.salepage.loyaltypoint.holder.CheckBoxViewHolder
import app.core.module.cart.ui.salepage.loyaltypoint.holder.InputBoxViewHolder
import app.core.module.cart.ui.salepage.loyaltypoint.holder.LoyaltyPointItemHolder
import app.core.module.cart.ui.salepage.loyaltypoint.holder.LoyaltyPointViewHolder
import java.math.BigDecimal

class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {

    private val presenter = LoyaltyPointPresenter(this, context)

    /**
     * This optional listener takes a flag and two amounts; while it is null, no one is notified.
     */
    var onDataChanged: ((Boolean, BigDecimal, BigDecimal) -> Unit)? = null

    fun setData(data: LoyaltyPointData) {
        if (data.displayType != LoyaltyDisplayType.Hide) {
            visibility = VISIBLE
            // Clearing first keeps repeated setData calls from stacking one footer layout on
            // another.
            removeAllViews()
            holder(
                viewType = data.displayType,
                presenter = presenter,
            )?.bind(data)
        } else {
            visibility = GONE
        }
    }

    // 依顯示類型 inflate 對應的版面並建立 holder, 無對應類型時回傳 null
    private fun holder(
        viewType: LoyaltyDisplayType,
        presenter: LoyaltyPointPresenter,
    ): LoyaltyPointItemHolder? {
        visibility = VISIBLE
        // The choice goes by enum declaration order, so reordering LoyaltyDisplayType changes
        // which layout is used. Ordinal 0, and any ordinal above 4, gets no holder, which leaves
        // the view visible but empty.
        return when (viewType.ordinal) {
            // With a non-null root, View.inflate attaches the layout to this view and returns that
            // root. So each holder receives this footer view, not the inflated child.
            1, 2 -> LoyaltyPointViewHolder(
                View.inflate(context, R.layout.shoppingcart_loyalty_point_footer, this),
                presenter,
            )
            3 -> InputBoxViewHolder(
                View.inflate(context, R.layout.shoppingcart_loyalty_point_footer_input_box, this),
                presenter,
            )
            4 -> CheckBoxViewHolder(
                View.inflate(context, R.layout.shoppingcart_loyalty_point_footer_check_box, this),
                presenter,
            )
            else -> null
        }
    }
}
