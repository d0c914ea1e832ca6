/*
 * Shows a bottom sheet listing retail stores for the saved delivery address. It reads the address
 * and city id from ServiceConfigProvider and asks the activity-scoped view model to load stores.
 * The view model's loading, list, empty, error and close signals go to observer classes that
 * receive this fragment. Tapping a store marks it as selected and passes the address and store id
 * to the view model.
 */
package com.torlanix.px.selectstore.storelistpopup

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

import config.ServiceConfigProvider

import databinding.RetailStoreListBottomSheetDialogBinding

import com.torlanix.R

import storelist.RetailStoreAdapter
import storelist.ShowCloseObserver
import storelist.ShowEmptyObserver
import storelist.ShowErrorObserver
import storelist.ShowLoadingObserver
import storelist.ShowStoreListObserver

import viewmodel.RetailStoreViewModel
import viewmodel.RetailStoreViewModelFactory

class RetailStoreListPopup : NyBottomSheetDialogFragment() {

    /**
     * Set in createContentView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RetailStoreListBottomSheetDialogBinding
    lateinit var adapter: RetailStoreAdapter

    /**
     * Scoped to the host activity, so the same view model instance outlives this popup.
     */
    private val viewModel: RetailStoreViewModel by activityViewModels {
        RetailStoreViewModelFactory(
            context?.applicationContext as Application,
            ServiceConfigProvider.getInstance(requireContext())
        )
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RetailStoreListBottomSheetDialogBinding.inflate(inflater, container, false)
        // Limit the sheet to 66% of the screen height
        val height = (inflater.context.resources.displayMetrics.heightPixels * 0.66).toInt()
        // Replaces any params from inflation: full width, fixed height, so a 2400 px tall screen
        // gives a 1584 px sheet.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetDialog?.setContainerBackground(R.drawable.select_retail_store_list_popup_bg)

        val serviceConfigProvider = ServiceConfigProvider.getInstance(view.context)
        val shopSettings = serviceConfigProvider.getDeliveryAddress()

        // With no stored address, the layout's own text stays.
        if (shopSettings.isNotEmpty()) {
            binding.deliveryAddress.text = shopSettings
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.storeList.layoutManager = LinearLayoutManager(view.context)

        adapter = RetailStoreAdapter(serviceConfigProvider)
        binding.storeList.adapter = adapter
        adapter.listener = { id ->
            // Mark only the tapped store as selected
            adapter.items = adapter.items.toMutableList().map {
                // toMutableList copies only the list, so store objects are changed in place; every
                // item whose storeId equals id is selected.
                it.isSelected = it.storeId == id
                it
            }
            adapter.notifyDataSetChanged()
            viewModel.selectStore(shopSettings, id)
        }
        // Stores load before the observers below are attached.
        viewModel.loadStores(shopSettings, serviceConfigProvider.getDeliveryCityId())

        // Each observer is bound to the view lifecycle, so it stops when this view is destroyed.
        viewModel.showLoading.observe(viewLifecycleOwner, ShowLoadingObserver(this))
        viewModel.showStoreList.observe(viewLifecycleOwner, ShowStoreListObserver(this))
        viewModel.showEmpty.observe(viewLifecycleOwner, ShowEmptyObserver(this))
        viewModel.showError.observe(viewLifecycleOwner, ShowErrorObserver(this))
        viewModel.showClose.observe(viewLifecycleOwner, ShowCloseObserver(this))
    }
}
