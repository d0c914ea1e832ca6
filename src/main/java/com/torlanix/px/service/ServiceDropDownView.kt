/*
 * Shows a hidden list of services below an action bar and lets the user switch the current
 * service. bindData fills the adapter and stores the action bar binding, so it must run before
 * setListener or selectServiceType, which read that lateinit binding. Tapping the action bar
 * toggles the list. Picking an item records its type, reports it to ServiceDataSource and the
 * listener, updates the title and hides the list.
 */
package com.torlanix.px.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import databinding.SalepageListServiceDropdownLayoutBinding
import databinding.ServiceDropDownBinding
import datasource.ServiceDataSource
import dropdown.ServiceDropDownAdapter
import px.PageType

class ServiceDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SalepageListServiceDropdownLayoutBinding

    private val adapter: ServiceDropDownAdapter

    lateinit var currentServiceType: PageType

    lateinit var serviceList: List<ServicePageWrapper>

    private lateinit var actionBar: ServiceDropDownBinding

    /**
     * Returns an empty string when no entry has the type; throws if serviceList has not been set
     * by bindData yet.
     */
    fun getServiceName(f: PageType): String {
        return serviceList.firstOrNull { it.type == f }?.name ?: ""
    }

    private var listener: ((ServicePageWrapper) -> Unit)? = null

    init {
        binding = SalepageListServiceDropdownLayoutBinding.inflate(LayoutInflater.from(context), this)

        binding.serviceList.layoutManager = LinearLayoutManager(context)
        adapter = ServiceDropDownAdapter()
        binding.serviceList.adapter = adapter
        // The list starts hidden and only becomes visible through the action bar click set in
        // setListener.
        visibility = View.GONE
    }

    fun bindData(
        data: List<ServicePageWrapper>,
        selectedServiceType: PageType,
        actionBar: ServiceDropDownBinding,
    ) {
        currentServiceType = selectedServiceType
        serviceList = data
        actionBar.title.text = getServiceName(selectedServiceType)

        // indexOfFirst gives -1 when the selected type is absent from data, and that -1 is passed
        // on as the selected index.
        val s = data.indexOfFirst {
            it.type == selectedServiceType
        }
        adapter.selectedIndex = s
        adapter.list = data
        adapter.notifyDataSetChanged()

        // The title above is written through the parameter, but later calls reach the action bar
        // through this stored field.
        this.actionBar = actionBar
    }

    fun selectServiceType(selectedServiceType: PageType) {
        currentServiceType = selectedServiceType
        actionBar.title.text = getServiceName(selectedServiceType)

        // Matches against adapter.list, which bindData set, so the list must already be bound.
        adapter.selectedIndex = adapter.list.indexOfFirst {
            it.type == selectedServiceType
        }
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: (ServicePageWrapper) -> Unit) {
        this.listener = listener
        // Only non-Normal items move the highlighted row; a Normal item keeps the old highlight
        // and is selected after the list hides.
        adapter.listener = { selectedIndex, item ->
            if (item.type == PageType.Normal) {
                // Normal pages are selected once the list has been hidden
                hideDropDown {
                    selectService(item, listener)
                }
            } else {
                adapter.selectedIndex = selectedIndex
                adapter.notifyDataSetChanged()
                selectService(item, listener)
            }
        }
        binding.serviceDropDownScrimView.setOnClickListener {
            hideDropDown()
        }
        // Tapping the action bar toggles the list: it hides if shown, otherwise it becomes
        // visible.
        actionBar.root.setOnClickListener {
            if (visibility == View.VISIBLE) {
                hideDropDown()
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The type is recorded and pushed to ServiceDataSource before the listener runs, so the
     * listener sees the new state.
     */
    private fun selectService(item: ServicePageWrapper, listener: (ServicePageWrapper) -> Unit) {
        currentServiceType = item.type
        ServiceDataSource.updateServiceType(item.type)
        listener.invoke(item)
        actionBar.title.text = item.name
        hideDropDown()
    }

    private fun hideDropDown(onHidden: (() -> Unit)? = null) {
        // Posting defers the hide to the list's message queue; onHidden runs only after visibility
        // is GONE.
        binding.serviceList.post {
            visibility = View.GONE
            onHidden?.invoke()
        }
    }
}
