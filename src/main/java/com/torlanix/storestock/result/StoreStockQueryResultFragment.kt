/*
 * Shows the result of a store stock query for one SKU in one city and area. The query runs in
 * onCreate with those three ids from the navigation arguments. onCreateView then composes a result
 * screen from the view model's state values, with a back action and a busy alert.
 */
package com.torlanix.storestock.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.theme.showAlertDialog
import androidx.navigation.NavArgsLazy
import com.torlanix.R
import storestockresult.StoreStockQueryResultRepository
import storestockresult.StoreStockQueryResultViewModel
import storestockresult.StoreStockQueryResultViewModelFactory
import storestockresultui.StoreStockResultScreen

class StoreStockQueryResultFragment : ActionBarFragment() {

    /**
     * Scoped to the activity, so the instance and its state outlive this fragment, and the factory
     * runs only when the activity has none yet.
     */
    private val viewModel by activityViewModels<StoreStockQueryResultViewModel> {
        StoreStockQueryResultViewModelFactory(StoreStockQueryResultRepository())
    }

    private val args by NavArgsLazy(StoreStockQueryResultFragmentArg::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before the view exists. Because the view model is
        // shared, values from an earlier result page in the same activity may show until this
        // fetch updates them.
        viewModel.fetchStoreStock(args.skuId, args.cityId, args.areaId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        showMessage(getString(R.string.store_stock_title))
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // Reading each value during composition makes the screen recompose when the view
                // model changes it; the back callback uses the activity's back press, like the
                // busy dialog's positive button.
                StoreStockResultScreen(
                    viewModel.stockList.value,
                    viewModel.noStockMessage.value,
                    { requireActivity().onBackPressed() },
                    viewModel.hasUserStore.value
                )
                // Shown once each time the flag becomes true, not on every recomposition; the
                // positive button leaves the page.
                if (viewModel.isSystemBusy.value) {
                    LaunchedEffect(Unit) {
                        showAlertDialog(
                            context = requireContext(),
                            title = null,
                            message = requireContext().getString(R.string.alert_system_busy),
                            negativeBtnText = null,
                            negativeBtnListener = { _, _ -> },
                            positiveBtnListener = { _, _ -> requireActivity().onBackPressed() },
                            positiveBtnText = requireContext().getString(R.string.hiddenpage_turn_back_dialog_button),
                            onCancelListener = null
                        )
                    }
                }
            }
        }
    }
}
