/*
 * A bottom sheet for filtering search results, with two pages, choose condition and category, in a
 * ViewPager2 linked to a TabLayout. As the FilterHost, it supplies a presenter built from the
 * activity-scoped SearchResultViewModel's filter model, along with that view model's tag-loading
 * function as a callback. The product filter and category tree view models are taken from the
 * parent fragment. So this sheet must be shown as a child of a fragment, or requireParentFragment
 * throws. onAttach stores the context that createPresenter passes on, so the presenter must be
 * created after attach.
 */
package com.torlanix.search.result.filter

import a2.IdRes
import a2.LayoutRes
import a2.StringRes
import af.FilterTabConfigurator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.product.FilterClickListener
import com.torlanix.product.FilterConfirmClickListener
import cm.SearchResultViewModel
import da.FilterClearClickListener
import dm.CategoryProvider
import dm.ChooseConditionProvider
import dm.CouponTabItem
import dm.FilterPresenterImpl
import dm.FilterTabAdapter
import hk.FilterHost
import hk.FilterPresenter
import hk.ProductFilterViewModel
import k9.ColorRes
import x4.ThemeManager
import y5.CategoryTreeViewModel
import z4.FragmentViewModelDelegate

class SearchFilterBottomSheetDialogFragment : NyBottomSheetDialogFragment(), FilterHost {

    /**
     * Shared with the host activity, so filter state comes from the same view model that holds the
     * search results.
     */
    val searchResultViewModel: SearchResultViewModel by activityViewModels()

    val productFilterViewModel: ProductFilterViewModel by FragmentViewModelDelegate(
        ProductFilterViewModel::class, this
    ) { it.requireParentFragment() }
    val categoryTreeViewModel: CategoryTreeViewModel by FragmentViewModelDelegate(
        CategoryTreeViewModel::class, this
    ) { it.requireParentFragment() }

    /**
     * Set in onAttach. Any read before attach throws because the property is lateinit.
     */
    private lateinit var attachedContext: Context

    override fun createPresenter(): FilterPresenter {
        val filterModel = searchResultViewModel.createFilterModel()
        return FilterPresenterImpl(
            attachedContext,
            filterModel,
            searchResultViewModel::loadMoreProductTags
        )
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val layout = inflater.inflate(
            LayoutRes.search_product_filter_layout, container, false
        )

        // Makes the sheet 90% of the display height. For example, a 2000 px screen gives 1800 px.
        val windowHeight = (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        // New params are set because inflating with attachToRoot false keeps the inflated view
        // detached from any parent.
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight)
        return layout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(IdRes.product_filter_close_icon).apply {
            setOnClickListener(FilterClickListener(this@SearchFilterBottomSheetDialogFragment, 1))
        }

        // Filter tabs: conditions and categories
        val productFilterTab = view.findViewById<TabLayout>(IdRes.search_product_filter_tab)
        val productFilterViewPager = view.findViewById<ViewPager2>(IdRes.search_product_filter_view_pager)
        val viewContext = view.context
        val tabAdapter = FilterTabAdapter(this).apply {
            providers = listOf(
                CouponTabItem(
                    viewContext.getString(StringRes.search_filter_choose_condition),
                    ChooseConditionProvider
                ),
                CouponTabItem(
                    viewContext.getString(StringRes.search_filter_category),
                    CategoryProvider
                )
            )
        }

        productFilterViewPager.adapter = tabAdapter
        // A limit equal to the page count keeps every filter page alive while swiping. With two
        // providers, both pages stay created.
        productFilterViewPager.offscreenPageLimit = tabAdapter.providers.size
        // The tab strip only appears when there are at least two pages. With the two providers
        // above, the mediator branch runs.
        if (tabAdapter.providers.size < 2) {
            productFilterTab.visibility = View.GONE
        } else {
            productFilterTab.visibility = View.VISIBLE
            // The mediator takes tab titles from the adapter through FilterTabConfigurator and
            // keeps the tabs and pages in sync.
            TabLayoutMediator(productFilterTab, productFilterViewPager, FilterTabConfigurator(tabAdapter)).attach()
        }

        val themeManager = ThemeManager.getInstance()
        // The indicator and the selected tab text both come from accentColor applied to the same
        // regular red, so they match. Unselected text uses neutralColor on the 20% black.
        productFilterTab.setSelectedTabIndicatorColor(
            themeManager.accentColor(resources.getColor(ColorRes.cms_color_regularRed, context?.theme))
        )
        val productFilterTabHeaderNotSelectedColor = themeManager.neutralColor(
            resources.getColor(ColorRes.cms_color_black_20, context?.theme)
        )
        val productFilterTabHeaderSelectedColor = themeManager.accentColor(
            resources.getColor(ColorRes.cms_color_regularRed, context?.theme)
        )
        productFilterTab.setTabTextColors(productFilterTabHeaderNotSelectedColor, productFilterTabHeaderSelectedColor)

        view.findViewById<Button>(IdRes.product_filter_confirm_button).also { confirmButton ->
            ThemeManager.getInstance().styleButton(confirmButton)
            confirmButton.setOnClickListener(FilterConfirmClickListener(this, 1))
        }
        view.findViewById<TextView>(IdRes.product_filter_clear_filter_button).apply {
            setOnClickListener(FilterClearClickListener(this@SearchFilterBottomSheetDialogFragment, 3))
        }
    }
}
