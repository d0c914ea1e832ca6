/*
 * Shows a bottom sheet of sort orders as radio buttons and reports the one the user taps. The
 * caller sets the mode and flag, and optionally a listener and selectedOrderType, before the view
 * is built. onViewCreated then fills the radio group from either every SalePageOrder value or an
 * OrderOptionProvider, and checks the button whose order type matches. Tapping a button stores its
 * order in orderSource, calls the listener and closes the sheet.
 */
package com.torlanix.search.result.orderv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import orderoption.OrderOptionProvider
import app.salepage.category.SalePageOrder
import com.torlanix.R
import tq.StateDelegate

class OrderBottomSheetDialogFragment() : NyBottomSheetDialogFragment() {
    /**
     * Both values go through StateDelegate and are read in onViewCreated, so they must be assigned
     * before the view is created; the no-argument constructor leaves that to the caller.
     */
    var orderMode: Int by StateDelegate()
    var includeSelected: Boolean by StateDelegate()

    constructor(orderMode: Int, includeSelected: Boolean) : this() {
        this.orderMode = orderMode
        this.includeSelected = includeSelected
    }

    lateinit var rootView: View
    lateinit var radioGroup: RadioGroup
    var orderSource: SalePageOrder? = null
    /**
     * Checked against each button's order type once the list is built; when no button matches,
     * nothing is checked.
     */
    var selectedOrderType: String? = null
    private var orderSelectedListener: ((SalePageOrder) -> Unit)? = null

    fun setOnOrderSelectedListener(listener: (SalePageOrder) -> Unit) {
        orderSelectedListener = listener
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        rootView = inflater.inflate(R.layout.search_product_order_layout, container, false)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        radioGroup = rootView.findViewById(R.id.search_product_order_radio_group)
        return rootView
    }

    /**
     * Each button carries its own SalePageOrder, so the click handler reads the order back from
     * the tapped view; the sheet is dismissed even when that view yields no data.
     */
    fun createOrderItem(data: SalePageOrder): OrderRadioButton {
        return OrderRadioButton(requireContext()).apply {
            this.setData(data)
            this.setButtonText(getString(data.mResourceId))
            setOnClickListener { orderItem ->
                (orderItem as? OrderRadioButton)?.getData()?.let { orderSource = it; orderSelectedListener?.invoke(it) }
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.product_order_close_icon).setOnClickListener { dismiss() }

        // Modes 0, 2 and 3 share the full SalePageOrder list, mode 1 uses the provider's options,
        // and any other value adds no buttons.
        when (orderMode) {
            0, 2, 3 -> {
                for (data in SalePageOrder.values()) {
                    // This order type is only offered when the caller asks for it
                    if (SalePageOrder.c.getOrderType() != data.getOrderType() || includeSelected) {
                        radioGroup.addView(createOrderItem(data))
                    }
                }
            }
            1 -> {
                val orderOptionProvider = OrderOptionProvider()
                for (data in orderOptionProvider.options()) {
                    radioGroup.addView(createOrderItem(data))
                }
            }
        }

        // Only the first button whose order type equals selectedOrderType is checked, because the
        // return leaves onViewCreated as soon as it is found.
        val count = radioGroup.childCount
        for (i in 0 until count) {
            (radioGroup.getChildAt(i) as OrderRadioButton).let {
                if (it.getData()?.getOrderType() == selectedOrderType) {
                    it.setChecked(true)
                    return
                }
            }
        }
    }
}
