package com.torlanix.module.shoppingcart.ui.main.regularpurchase

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList

/**
 * The regular purchase section of a cart item: shows the chosen delivery period and lets the member
 * pick one of the item's periods.
 */
class RegularPurchaseViewImpl(private val presenter: RegularPurchasePresenter, layout: View) {

    var deliveryPeriods: List<DeliveryPeriodList>? = null

    private val periodText: TextView = layout.findViewById(R.id.regular_purchase_period)

    init {
        periodText.setOnClickListener {
            val periods = deliveryPeriods.orEmpty()
            AlertDialog.Builder(layout.context)
                .setItems(periods.map { it.displayName.orEmpty() }.toTypedArray()) { _, which -> presenter.selectPeriod(periods[which]) }
                .show()
        }
    }

    fun setSelectedPeriod(period: DeliveryPeriodList?) {
        periodText.text = period?.displayName ?: periodText.context.getString(R.string.shoppingcart_regular_order_unselected_period_message)
    }
}
