/*
 * Hosts the store stock query page: a Compose screen where the user picks a city and area and
 * starts a query, plus a modal bottom sheet for choosing a SKU. The view model is built on first
 * use from one SkuSelectionData wrapped in StoreStockQueryRepository. onCreateView starts the
 * fetch, then composes the screen, the sheet and an effect that turns view-model events into
 * showing the sheet or a toast.
 */
package com.torlanix.storestock

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch
import androidx.navigation.NavArgsLazy
import com.torlanix.R
import sku.SkuSelectionData
import skuselection.SkuSelectionSetting
import storestockquery.StoreStockQueryEvent
import storestockquery.StoreStockQueryRepository
import storestockquery.StoreStockQueryViewModel
import storestockquery.StoreStockQueryViewModelFactory
import storestockui.SkuSelectionSheetContent
import storestockui.StoreStockQueryBottomSheet
import storestockui.StoreStockQueryScreen

class StoreStockQueryFragment : ActionBarFragment() {

    /**
     * This lambda runs only when the view model is first created, which here is in onCreateView,
     * and it reads args then. The same SkuSelectionData later feeds the screen's image list and
     * the sheet content through viewModel.repository.
     */
    private val viewModel by viewModels<StoreStockQueryViewModel> {
        val context = requireContext()
        val dependency = SkuSelectionData(context)
        val skuViewModel = StoreStockQueryRepository(dependency)
        // The sale page is optional; SKU data is only prepared when one was passed in
        args.salePageWrapper?.let { dependency.initSalePage(it, SkuSelectionSetting(), emptyList()) }
        StoreStockQueryViewModelFactory(skuViewModel)
    }

    /**
     * A fragment created without an arguments bundle fails here with IllegalStateException on
     * first access.
     */
    private val args by NavArgsLazy(StoreStockQueryFragmentArg::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    @SuppressLint("StateFlowValueCalledInComposition")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Called on every view creation, so coming back from the back stack fetches again.
        viewModel.fetchData()
        showMessage(getString(R.string.store_stock_query_title))

        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                val context = LocalContext.current

                // The sheet starts hidden and has no half-expanded stop, and the confirm lambda
                // returns false for every proposed value change.
                val state = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                    confirmValueChange = { false }
                )

                StoreStockQueryScreen(
                    viewModel.cityList,
                    viewModel.areaList,
                    viewModel.repository.skuSelectionData.mainImageList,
                    viewModel.selectedCity,
                    viewModel.selectedArea,
                    viewModel::onCitySelected,
                    viewModel::onAreaSelected,
                    viewModel::onQueryClicked
                )

                val scope = rememberCoroutineScope()
                // Back is intercepted only while the sheet is visible; otherwise the press goes to
                // normal back handling.
                BackHandler(state.isVisible) {
                    scope.launch { state.hide() }
                }
                StoreStockQueryBottomSheet(state) {
                    SkuSelectionSheetContent(viewModel.repository.skuSelectionData) {
                        scope.launch { state.hide() }
                    }
                }

                // Keyed on the event value, so the effect re-runs only when that value changes; an
                // equal event posted twice in a row shows nothing new.
                LaunchedEffect(viewModel.event.value) {
                    when (val event = viewModel.event.value) {
                        is StoreStockQueryEvent.ShowSkuSelection -> state.show()
                        is StoreStockQueryEvent.ShowError ->
                            Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                        else -> Unit
                    }
                }
            }
        }
    }
}
