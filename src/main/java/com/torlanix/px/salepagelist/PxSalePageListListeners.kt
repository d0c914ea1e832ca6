package com.torlanix.px.salepagelist

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.salepage.category.SalePageOrder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.px.salepagelist.PxSalePageListMainFragment.Internal.trackSubCategoryClick
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import pxlist.CategoryPagerAdapter

/** The list view model of a PX list page: its host's. */
internal fun PxSalePageListFragment.listViewModel() =
    ViewModelProvider(requireParentFragment())[PxSalePageListViewModel::class.java]

internal fun PxSalePageListMainFragment.listViewModel() =
    ViewModelProvider(this)[PxSalePageListViewModel::class.java]

/** A store stock popup that could not load the product says so under the list. */
class NearbyStocksPopupListener(private val view: View) : (String) -> Unit {
    override fun invoke(message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}

/** A pull past the list's top opens the previous page. */
class TopDragFinishCallback(private val fragment: PxSalePageListFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.listViewModel()
        viewModel.getPreviousPage()?.let { viewModel.openPage(it) }
    }
}

/** A pull past the list's bottom opens the next page. */
class BottomDragFinishCallback(private val fragment: PxSalePageListFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.listViewModel()
        viewModel.getNextPage()?.let { viewModel.openPage(it) }
    }
}

/** An order chosen in the order sheet reloads the current tab in that order. */
class OrderSelectListener(private val fragment: PxSalePageListMainFragment) : (SalePageOrder) -> Unit {
    override fun invoke(order: SalePageOrder) {
        val viewModel = fragment.listViewModel()
        val tab = viewModel.categoryTabs.value?.getOrNull(fragment.requireView().findViewById<ViewPager2>(com.torlanix.R.id.viewpager_category).currentItem)
        val categoryId = tab?.let { viewModel.pageStateMap[it]?.categoryId } ?: viewModel.selectedCategory()?.id ?: 0
        viewModel.loadSalePageList(true, categoryId, fragment.lifecycleScope, order)
    }
}

/** Names each tab after its page. */
class CategoryTabConfigurator(private val adapter: CategoryPagerAdapter) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.pages.getOrNull(position)?.name
    }
}

/**
 * Puts the chosen category's tabs into the pager (the tab bar shows only with subcategories) and
 * loads the page of the tab the shopper moves to.
 */
class CategoryTabSync(
    private val fragment: PxSalePageListMainFragment,
    private val viewPager: ViewPager2,
    private val tabLayout: TabLayout,
    private val adapter: CategoryPagerAdapter,
    view: View,
) : Observer<List<ServicePageWrapper>> {
    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val viewModel = fragment.listViewModel()
                viewModel.selectTab(position, fragment.lifecycleScope)
                viewModel.categoryTabs.value?.getOrNull(position)?.let { viewModel.pageStateMap[it] }
                    ?.let { if (position > 0) fragment.trackSubCategoryClick(it.categoryId) }
            }
        })
    }

    override fun onChanged(value: List<ServicePageWrapper>) {
        adapter.submit(value)
        tabLayout.visibility = if (value.size > 1) View.VISIBLE else View.GONE
        if (viewPager.currentItem != 0) viewPager.setCurrentItem(0, false)
        fragment.listViewModel().selectTab(0, fragment.lifecycleScope)
    }
}
