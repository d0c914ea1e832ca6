/*
 * Lists the sort orders of one order enum as radio buttons, and holds the dropdown and listener
 * that picks are reported to. Each button keeps its order in data, which setSelectedOrderType
 * matches by order type string to check the right button.
 */
package com.torlanix.searchview.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import app.salepage.category.OrderType
import app.salepage.category.OrderTypeListener
import app.salepage.category.SalePageOrder
import app.salepage.category.SearchOrder
import app.search.history.SearchDropdownHost
import app.search.history.SearchDropdownView
import app.search.history.filter.SortRadioButton

/**
 * The sort orders of a list in its order dropdown, one radio button each: a pick closes the
 * dropdown and then goes to the listener.
 */
class SearchOrderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs), SearchDropdownHost {

    private var dropdown: SearchDropdownView? = null
    private var listener: OrderTypeListener? = null

    override fun setISearchDropdownView(view: SearchDropdownView) {
        dropdown = view
    }

    /**
     * Lists the sale page orders (type 0) or the search orders (type 1), in their enum order.
     */
    fun initOrderList(context: Context?, type: Int, isAscending: Boolean) {
        removeAllViews()
        // Any type other than 1 lists the sale page orders.
        val orders: Array<out OrderType> = if (type == 1) SearchOrder.values() else SalePageOrder.values()
        for (order in orders) {
            // Fresh ids keep the group's single choice working after each rebuild.
            addView(SortRadioButton(getContext(), null, 0).apply {
                id = View.generateViewId()
                data = order
                setButtonText(order.orderTypeString)
                setOnClickListener { onPicked(order) }
            })
        }
    }

    fun setOrderListItemClickListener(listener: OrderTypeListener?) {
        this.listener = listener
    }

    fun setSelectedOrderType(orderType: String?) {
        for (i in 0 until childCount) {
            // Expects every child to come from initOrderList; a null or unknown type string checks
            // nothing and keeps the current check.
            val button = getChildAt(i) as SortRadioButton
            if (button.data.orderType == orderType) {
                check(button.id)
            }
        }
    }

    /**
     * With a dropdown, the listener runs from hide's callback; without one it is told at once, and
     * with no listener the pick is dropped.
     */
    private fun onPicked(order: OrderType) {
        val dropdown = dropdown
        if (dropdown != null) {
            dropdown.hide { listener?.onOrderTypeSelected(order) }
        } else {
            listener?.onOrderTypeSelected(order)
        }
    }
}
