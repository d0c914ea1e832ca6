/*
 * Reads a list of customer service entries and a shop function setting from the fragment
 * arguments, then shows the entries in a vertical divided list, or an empty-state view when there
 * are none. onCreate fills the two fields that onViewCreated later reads, and the companion keys
 * name the arguments that callers must supply.
 */
package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.lansavio.CustomerService
import com.torlanix.data.model.lansavio.ShopFunction
import com.torlanix.R

class CustomerServiceFragment : Fragment() {

    /**
     * Defaults to empty, so a fragment created without arguments shows the empty view instead of
     * failing.
     */
    private var customerServices: List<CustomerService> = emptyList()
    private var shopFunction: ShopFunction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing list becomes empty rather than null, which keeps the isEmpty check below
            // valid.
            customerServices = it.getParcelableArrayList(PARAM_CUSTOMER_SPAN_LIST) ?: emptyList()
            shopFunction = it.getParcelable(PARAM_SHOP_FUNCTION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.shop_info_customer_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rv: RecyclerView = view.requireViewById<RecyclerView>(R.id.customer_info_recyclerview)
        val emptyView: View = view.requireViewById(R.id.empty_view_container)

        // Exactly one of the list and the empty view ends up visible: the list when at least one
        // entry exists, otherwise the empty view.
        if (customerServices.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            rv.visibility = View.GONE
        } else {
            rv.requireViewById<RecyclerView>(R.id.customer_info_recyclerview).apply {
                visibility = View.VISIBLE
                // With no shop function in the arguments, the question insert flag falls back to
                // false.
                adapter = CustomerServiceAdapter(
                    shopFunction?.isShowQuestionInsert ?: false,
                    customerServices
                )
                layoutManager = LinearLayoutManager(view.context)
                addItemDecoration(
                    DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
                )
            }
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Argument keys: the list must be put as a parcelable array list under
     * PARAM_CUSTOMER_SPAN_LIST and the shop function as a parcelable under PARAM_SHOP_FUNCTION.
     */
    companion object {
        const val PARAM_CUSTOMER_SPAN_LIST = "com.torlanix.lansavio.customer"
        const val PARAM_SHOP_FUNCTION = "com.torlanix.lansavio.shopfunction"
    }
}
