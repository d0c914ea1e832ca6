/*
 * Shows the shop's brand overview as a Compose screen inside a fragment, drawing from the view
 * model's brands list and load state. onCreate turns on the options menu so that
 * onCreateOptionsMenu can attach a share handler. onViewCreated starts a brand load and listens
 * for one-shot navigation events, clearing each one after it is handled. onResume logs a screen
 * view on every return to the foreground.
 */
package com.torlanix.productbrand.list

import app.analytics.AnalyticsFacade
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torlanix.R
import brandlist.BrandShareHandler
import brandlist.BrandViewModel
import brandui.BrandGrid
import brandui.LoadStateHandler
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import o2.ShopConfig
import app.menu.item.MenuItemFactory as MenuActionHelper
import app.menu.item.MenuAction as MenuActionType
import uistate.UiState

class BrandListFragment : ActionBarFragment() {

    private val viewModel: BrandViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the share item
        // and its handler would not be set up.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The Share item's action provider must be a ShareActionProvider, because the cast throws
        // if it is not.
        val shareActionProvider = MenuActionHelper.create(activity as Activity, menu, MenuActionType.Share).actionProvider as ShareActionProvider
        shareActionProvider.clickListener = BrandShareHandler(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, even if the fragment itself stays alive on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Box(contentAlignment = Alignment.Center) {
                    // Branch order matters: a non-empty list shows the grid even while a reload
                    // runs. An empty list shows the placeholder only once loading has Completed,
                    // and otherwise neither is drawn.
                    when {
                        viewModel.brands.value.isNotEmpty() -> {
                            BrandGrid(viewModel.brands)
                        }
                        viewModel.loadState.value == UiState.Completed -> {
                            EmptyBrandsPlaceholder()
                        }
                    }
                    // Drawn after the content in the same centered Box, so any load-state UI
                    // appears on top of the grid or placeholder.
                    LoadStateHandler(viewModel.loadState)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The second argument joins the page string and the shop name with "-", so the shop name
        // is part of the logged screen class.
        AnalyticsFacade.getInstance()
            .logScreenView(
                requireContext().getString(R.string.fa_brand_overview),
                requireContext().getString(R.string.brand_overview_page) + "-" + ShopConfig.shopName,
                null
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMessage(requireContext().getString(R.string.brand_overview_page))
        // Runs on each view creation, so a view rebuilt after returning from the back stack
        // requests the brands again.
        viewModel.loadBrands(false)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, which
        // avoids duplicate observers on view recreation.
        viewModel.navigation
            .observe(
                viewLifecycleOwner,
                Observer { navigation ->
                    navigation?.let {
                        it.navigate(requireContext())
                        // Clearing the event stops a re-observed LiveData from replaying the same
                        // navigation. The null check above ignores the null this assignment emits.
                        viewModel.navigation.value = null
                    }
                }
            )
    }
}
