/*
 * Builds a vertical pair of dropdown rows for a regular-purchase order, one for the delivery
 * period and one for the maximum delivery count, both inflated from the same layout. setupData
 * fills the rows from a ShoppingCartDataWrapper and attaches click listeners that receive this
 * view and the wrapper. The period and times callbacks are only stored here, through the setters
 * or the public properties, for other code to invoke. The count row is shown only when the
 * wrapper's delivery info has a positive count.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount

import cartdata.ShoppingCartDataWrapper

import regularorder.DeliveryCountClickListener
import regularorder.DeliveryPeriodClickListener
import regularorder.DeliveryPeriodMapper

import regularorderoption.DeliveryOption

import shoppingcartres.LayoutIds
import shoppingcartres.ShoppingCartStringIds
import shoppingcartres.ShoppingCartViewIds

@StabilityInferred(parameters = 0)
class RegularPurchaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {

    /**
     * Vertical orientation stacks the period row above the count row, which the later init block
     * adds in that order.
     */
    init {
        orientation = VERTICAL
    }

    /**
     * Inflated with a null root, so each row stays detached until the init block below adds it;
     * the two rows share one layout and differ only in the titles setupData writes.
     */
    private val periodView: View = inflate(context, LayoutIds.shoppingcart_regular_purchase_layout, null)
    private val timesView: View = inflate(context, LayoutIds.shoppingcart_regular_purchase_layout, null)
    var periodListener: ((SelectedDeliveryPeriod) -> Unit)? = null
    var timesListener: ((SelectedMaxDeliveryCount) -> Unit)? = null

    /**
     * This block must follow the property initializers above, since it adds the views they create;
     * the order of addView sets the on-screen order.
     */
    init {
        addView(periodView)
        addView(timesView)
    }

    fun setOnSetPeriodListener(listener: (SelectedDeliveryPeriod) -> Unit) {
        periodListener = listener
    }

    fun setOnSetTimesListener(listener: (SelectedMaxDeliveryCount) -> Unit) {
        timesListener = listener
    }

    /**
     * The period row is filled on every call, while the count row is filled only when
     * deliveryInfo.count is positive.
     */
    fun setupData(wrapper: ShoppingCartDataWrapper) {
        periodView.apply {
            findViewById<TextView>(ShoppingCartViewIds.regular_purchase_dropdown_title).text =
                this@RegularPurchaseView.context.getString(ShoppingCartStringIds.shoppingcart_regular_order_period_title)
            findViewById<TextView>(ShoppingCartViewIds.regular_purchase_dropdown_text).apply {
                // Falls back to the select-period prompt when the mapper yields no period or the
                // period has a null label.
                val periodText = DeliveryPeriodMapper.getDeliveryPeriod(wrapper)?.label
                    ?: context.getString(ShoppingCartStringIds.shoppingcart_regular_order_select_period)
                text = periodText
                setOnClickListener(DeliveryPeriodClickListener(this@RegularPurchaseView, this, wrapper))
            }
        }
        wrapper.deliveryInfo.run {
            // For example, a count of 0 hides the count row, while a count of 3 shows it and sets
            // its title.
            if (this.count > 0) {
                timesView.apply {
                    visibility = View.VISIBLE
                    findViewById<TextView>(ShoppingCartViewIds.regular_purchase_dropdown_title).text =
                        this@RegularPurchaseView.context.getString(ShoppingCartStringIds.shoppingcart_regular_order_delivery_count_title)
                    // Option for the already selected delivery count, if any
                    val countOption = selectedMaxDeliveryCount?.let {
                        // With a selected maxDeliverCount of 6, the option's value is "6" and its
                        // label is the count-option string formatted with "6".
                        val maxDeliverCount = it.maxDeliverCount
                        DeliveryOption(
                            maxDeliverCount.toString(),
                            this@RegularPurchaseView.context.getString(
                                ShoppingCartStringIds.shoppingcart_regular_order_delivery_count_option,
                                maxDeliverCount.toString()
                            ),
                            true
                        )
                    }
                    // When no count is selected, the dropdown text is not touched and keeps what
                    // the layout or an earlier call left there.
                    countOption?.run {
                        findViewById<TextView>(ShoppingCartViewIds.regular_purchase_dropdown_text).text = this.label
                    }
                }
                // This listener is registered on this RegularPurchaseView itself, not on a child
                // of timesView, and only in the positive-count branch.
                this@RegularPurchaseView.setOnClickListener(
                    DeliveryCountClickListener(0, this@RegularPurchaseView, wrapper)
                )
            } else {
                // GONE removes the count row from layout, so the period row stands alone.
                timesView.visibility = View.GONE
            }
        }
    }

}
