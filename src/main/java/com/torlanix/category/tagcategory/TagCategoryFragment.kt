/*
 * Shows the products matching a set of tag keys taken from the fragment arguments, in a
 * pull-to-refresh list that the user can switch between large, grid and list layouts. onCreateView
 * fills tagKeys before viewModel is first read, so the lazily built factory receives them. It then
 * connects each LiveData stream of the view model, plus the shared product collection hub, to a
 * handler bound to this fragment, and sets up the adapter, refresh layout and custom action bar.
 * The view getters below all read root, so they are only usable after onCreateView has assigned
 * it.
 */
package com.torlanix.category.tagcategory

import com.torlanix.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.menu.item.MenuItemFactory as MenuActionHelper
import app.menu.item.MenuAction as MenuActionType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.ui.SmartTagView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.product.ProductLiveDataHub
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import app.analytics.AnalyticsFacade
import brandsale.BrandSaleRepository
import brandsale.BrandSaleViewModel
import l5.ActionBarView
import traceinfo.TraceInfoProvider
import app.salepage.category.LayoutMode
import app.salepage.category.SalePageOrder
import app.salepage.decoration.SalePageItemDecoration as GridItemDecoration
import app.share.url.Shareable as ShareLinkBuilder
import app.core.toolbox.FloatingToolboxHost as CustomPageListener
import app.salepage.category.ListLayoutMode
import v5.ItemClickHandler
import v5.ErrorHandler
import v5.FilterTitleHandler
import v5.ProductHubHandler
import v5.ProductsHandler
import v5.ProgressHandler
import v5.ResultCountHandler
import v5.SelectedTagHandler
import v5.ShareClickHandler
import v5.SortOrderHandler
import v5.TagChangeHandler
import v5.TagCategoryViewModel
import v5.TagCategoryViewModelFactory
import v5.TagListHandler
import app.theme.ThemeColorResources
import app.theme.ThemeColorManager
import app.ui.radio.Navigator
import hotsaledata.HotSaleDataHolder
import hotsaledata.HotSaleTagHelper

@StabilityInferred(parameters = 0)
internal class TagCategoryFragment : PullToRefreshFragmentV3(), CustomPageListener {

    /**
     * Inflated in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and so does every view getter below.
     */
    lateinit var root: View

    lateinit var adapter: TagCategoryAdapter
    /**
     * Set to true in onRefresh before a reload starts; nothing in this class sets it back.
     */
    var refreshing: Boolean = false

    private var pageData: ShareLinkBuilder.Content? = null

    private var settings: SalePageOrder? = null

    private lateinit var filterViewModel: BrandSaleViewModel

    /**
     * The same list instance is passed to the view model factory, to the smart tag view and to
     * analytics, so it is refilled in place rather than replaced.
     */
    private val tagKeys = ArrayList<String>()

    private val tagFilter = HotSaleDataHolder()

    /**
     * The factory lambda runs only when the view model is first created for this fragment; with no
     * attached context, sold-out products default to hidden (false).
     */
    private val viewModel: TagCategoryViewModel by viewModels {
        TagCategoryViewModelFactory(
            tagKeys = tagKeys,
            filterData = tagFilter,
            showSoldOutProducts = context?.let { HotSaleTagHelper(it).showSoldOutProducts() } ?: false
        )
    }

    /**
     * Each getter calls findViewById on every access instead of caching the view, so it always
     * reflects the current root.
     */
    private val recyclerView get() = root.findViewById<TripleLayoutRecyclerView>(R.id.recyclerview)

    /**
     * One decoration instance is kept so that applyLayoutMode can remove exactly the object it
     * added earlier.
     */
    private val itemDecoration by lazy { GridItemDecoration() }

    private val emptyView get() = root.findViewById<TorlanixEmptyView>(R.id.empty_view)

    private val floatingToolbox get() = root.findViewById<FloatingToolbox>(R.id.floating_toolbox)

    private val progressBar get() = root.findViewById<ProgressBar>(R.id.progressbar)

    private val orderByButton get() = root.findViewById<TextView>(R.id.salepage_list_orderby_button)

    private val radioBanner get() = root.findViewById<RadioBannerV2>(R.id.salepage_list_radiogroup)

    private val refreshLayout get() = root.findViewById<SwipeRefreshLayout>(R.id.ptr_layout)

    private val smartTagView get() = root.findViewById<SmartTagView>(R.id.tag_category_smart_tag_view)

    private val filterButton get() = root.findViewById<TextView>(R.id.salepage_list_filter_button)

    private val actionBarView by lazy { ActionBarView() }

    // Re-applies the item decoration, span count and adapter view type for the chosen layout mode
    fun applyLayoutMode(mode: LayoutMode) {
        // Removing the shared decoration first keeps repeated mode switches from stacking it on
        // the list.
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.invalidateItemDecorations()
        // LARGE and LIST both use a span of 1 and differ only in the adapter view type; GRID uses
        // a span of 2.
        when (mode) {
            LayoutMode.LARGE -> {
                itemDecoration.layoutType = mode
                itemDecoration.setSpacingRes(R.dimen.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(1)
                adapter.viewType = TagCategoryAdapter.ViewType.LARGE
            }
            LayoutMode.GRID -> {
                itemDecoration.layoutType = mode
                itemDecoration.setSpacingRes(R.dimen.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(2)
                adapter.viewType = TagCategoryAdapter.ViewType.GRID
            }
            LayoutMode.LIST -> {
                itemDecoration.layoutType = mode
                itemDecoration.setSpacingRes(R.dimen.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(1)
                adapter.viewType = TagCategoryAdapter.ViewType.LIST
            }
            else -> Unit
        }
        // The view type changes for every row, so the whole data set is rebound rather than a
        // range.
        adapter.notifyDataSetChanged()
    }

    override fun hideFloatingToolbox() {
        floatingToolbox.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu is not called and the share action never appears.
        setHasOptionsMenu(true)
    }

    /**
     * Adds the Share menu item and routes clicks on its action provider to a ShareClickHandler
     * bound to this fragment.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (
            MenuActionHelper.create(activity as Activity, menu, MenuActionType.Share).actionProvider as ShareActionProvider
            ).clickListener = ShareClickHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.tag_category_fragment, container, false)
        // Clearing first stops keys from piling up when the view is recreated; a missing argument
        // leaves the list empty.
        tagKeys.clear()
        tagKeys.addAll(arguments?.getStringArray("com.torlanix.extra.tagCategoryKey") ?: arrayOf())

        emptyView.emptyButton.visibility = View.GONE

        // This is the first read of viewModel, so the factory is built here with tagKeys already
        // filled.
        viewModel.tagList.observe(viewLifecycleOwner, LiveDataObserver(TagListHandler(this)))
        adapter = TagCategoryAdapter(this, this)

        // tagFilter is the same holder the view model factory received and that
        // BrandSaleRepository receives below.
        tagFilter.provider = TraceInfoProvider()
        tagFilter.tagConfig = HotSaleTagHelper(requireContext()).loadConfig()

        adapter.handler = ItemClickHandler(this)

        // BrandSaleRepository is passed as the ViewModelProvider factory, scoping the
        // BrandSaleViewModel to this fragment.
        filterViewModel = ViewModelProvider(
            this,
            BrandSaleRepository(
                requireContext(),
                tagFilter
            )
        ).get(BrandSaleViewModel::class.java)

        viewModel.products.observe(viewLifecycleOwner, LiveDataObserver(ProductsHandler(this)))

        viewModel.errorState.observe(viewLifecycleOwner, LiveDataObserver(ErrorHandler(this)))

        // Starts with two columns; applyLayoutMode later changes the span through setViewSpan.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = adapter

        filterButton.visibility = View.GONE
        orderByButton.setOnClickListener {
            this.showOrderByDialog()
        }

        viewModel.progress.observe(viewLifecycleOwner, LiveDataObserver(ProgressHandler(this)))

        // Hands the refresh layout to the inherited swipeRefreshLayout property.
        swipeRefreshLayout = refreshLayout
        refreshLayout.setColorSchemeColors(
            ThemeColorManager.getInstance().getMainThemeColorWithDefault(
                requireContext().resources.getColor(R.color.bg_common_pullrefresh), R.color.bg_common_pullrefresh
            )
        )
        // A pull gesture calls onRefresh below, which reloads through the view model.
        refreshLayout.setOnRefreshListener(this)

        // override action bar

        val shopNameComponent = actionBarView.createActionBarView(
            requireContext(),
            R.layout.actionbar_text_toggle,
            R.id.actionbar_toggle_btn
        )

        // The toggle and the action bar view are hidden; the text view is installed instead
        // through setCustomActionBarView.
        actionBarView.toggleView.visibility = View.GONE
        actionBarView.setActionBarVisibility(View.GONE)

        shopNameComponent.findViewById<TextView>(R.id.actionbar_shop_text).apply {
            setTextColor(
                ThemeColorManager.getInstance().getSubThemeColor(
                    ThemeColorResources.getNaviFontColor(),
                    R.color.default_sub_theme_color
                )
            )

            setText(R.string.salepage_category)

            Navigator.setTitleDescription(this)
        }

        setCustomActionBarView(shopNameComponent)

        viewModel.sortOrder.observe(viewLifecycleOwner, LiveDataObserver(SortOrderHandler(this)))

        viewModel.filterTitle.observe(viewLifecycleOwner, LiveDataObserver(FilterTitleHandler(this)))

        viewModel.selectedTag.observe(viewLifecycleOwner, LiveDataObserver(SelectedTagHandler(this)))

        viewModel.tagChanges.observe(viewLifecycleOwner, LiveDataObserver(TagChangeHandler(this)))

        viewModel.resultCount.observe(viewLifecycleOwner, LiveDataObserver(ResultCountHandler(this)))

        ProductLiveDataHub.collectionChanged.observe(viewLifecycleOwner, LiveDataObserver(ProductHubHandler(this)))

        // Each banner tap re-applies the decoration, span and adapter view type for the chosen
        // mode.
        radioBanner.setRadioBannerOnClickListener { mode ->
            applyLayoutMode(mode)
        }

        smartTagView.screenName = context?.getString(R.string.fa_tag_category)
        smartTagView.screenExtra = null
        // Gives the smart tag view the same keys the view model filters on.
        smartTagView.setCurrentLook(tagKeys)
        return root
    }

    override fun onRefresh() {
        refreshing = true
        viewModel.reload()
    }

    override fun onResume() {
        super.onResume()
        // Keys are joined with no separator, so ["a", "b"] is logged as "ab".
        AnalyticsFacade.getInstance().logScreenView(
            context?.getString(R.string.fa_tag_category),
            tagKeys.joinToString(""),
            null
        )
    }

    override fun onStart() {
        super.onStart()
        // Restores the banner selection from the shared ListLayoutMode value each time the
        // fragment starts.
        radioBanner.setCheckedMode(ListLayoutMode.layoutMode)
    }

    /**
     * Wraps a handler function as a LiveData Observer and forwards each emitted value to it.
     */
    private class LiveDataObserver<T>(private val handler: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            handler(value)
        }

        /**
         * Equality and hash depend only on the wrapped handler, so LiveData treats two wrappers
         * around equal handlers as the same observer.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is LiveDataObserver<*> && handler == other.handler

        override fun hashCode(): Int = handler.hashCode()
    }
}
