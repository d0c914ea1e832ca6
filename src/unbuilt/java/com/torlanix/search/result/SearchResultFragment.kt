/*
 * Shows search results in a two-column product grid with pull-to-refresh and endless scrolling.
 * onAttach reads the launch arguments and starts the search through the view model. onCreateView
 * inflates root and wires the adapter, click tracking and buttons. onActivityCreated subscribes
 * handler objects to the view model's LiveData and attaches the scroll listener. Refresh and
 * load-more both go back to loadProducts. The view lookups depend on root, so they only work after
 * onCreateView. hotSaleData is one holder shared by the fragment, the search repository and the
 * brand-sale repository.
 */
package com.torlanix.search.result

import a2.AppContextHolder
import a2.IdRes2
import a2.LayoutRes
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.core.q1
import androidx.compose.ui.graphics.colorspace.m
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import bm.SearchOrderOptions
import bm.SearchPreferences
import bm.SearchRepository
import bm.SearchStorage
import b5.ScrollListener
import c5.EndlessScrollListener
import cm.CartHandler
import cm.CartStatusHandler
import cm.EmptyHandler
import cm.FilterHandler
import cm.FilterState
import cm.HotSuggestHandler
import cm.LiveDataObserver
import cm.LoadType
import cm.LoadingHandler
import cm.PageHandler
import cm.ProductLiveHandler
import cm.ResultHandler
import cm.SearchResultViewModel
import cm.SearchResultViewModelFactory
import cm.TagHandler
import cm.TitleHandler
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.product.ProductLiveDataHub
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import a4.RouteBuilder
import dm.SearchRequest
import fk.BrandSaleRepository
import fk.BrandSaleViewModel
import java.util.regex.Pattern
import k9.ColorRes
import k9.DimenRes
import k9.StringRes2
import lo.ProductMap
import m5.ListDisplayMode
import m5.OrderType
import n5.GridItemDecoration
import o2.BackInStockFlags
import o2.ShopConfig
import p3.AddCartProgressData
import p5.ProductAdapter
import q5.ProductCardItem
import tc.TagCategoryViewModel
import u5.ScrollHelperParams
import v2.LayoutTargetProperty
import x4.DimensionUtils
import x4.ToolbarLevel
import xj.ItemClickListener
import yj.ProductItemInfo
import y8.CountClickListener
import y8.OrderByClickListener
import zj.HotSaleDataHolder
import zj.HotSaleTagHelper

/**
 * Implements OnLoadMoreListener so that the EndlessScrollListener built in onActivityCreated can
 * call onLoadMore when the list nears its end.
 */
class SearchResultFragment : PullToRefreshFragmentV3(), EndlessScrollListener.OnLoadMoreListener {
    /**
     * Stays null until onActivityCreated, so onRefresh uses a safe call and skips the reset if it
     * runs before then.
     */
    private var scrollHandler: EndlessScrollListener? = null
    var orderType: OrderType? = null
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before any view callback.
     */
    private lateinit var spacingDecoration: GridItemDecoration
    /**
     * Read in onAttach and set to an empty string when the argument is absent.
     */
    private lateinit var searchType: String
    private lateinit var root: View
    /**
     * Held here and pushed to the radio banner in each onStart, so the banner gets it again
     * whenever the fragment starts.
     */
    private var checkedMode = LayoutTargetProperty.Default

    /**
     * The view model comes from the activity's ViewModelStore, so other users of that store asking
     * for this class get the same instance. The factory runs only on first access and gives the
     * repository the same hotSaleData this fragment fills.
     */
    private val searchViewModelLazy = createViewModelLazy(
        viewModelClass = SearchResultViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = {
            SearchResultViewModelFactory(
                context?.applicationContext as Application,
                SearchRepository(
                    hotSaleData,
                    SearchPreferences(requireContext()),
                    SearchStorage(requireContext()),
                    BackInStockFlags(requireContext())
                )
            )
        }
    )

    /**
     * Every view lookup reads root, so none of these may be touched before onCreateView assigns
     * it, or lateinit throws. Each read looks in the current root, so a recreated view is used.
     */
    private val mainLayout get() = root.findViewById<View>(IdRes2.salepage_list_main_layout)
    /**
     * A getter returning lazy builds a new Lazy on every read, so each .value does a fresh
     * findViewById in the current root and nothing is cached between reads.
     */
    private val emptyLayout get() = lazy { root.findViewById<ConstraintLayout>(IdRes2.empty_layout) }
    private val poweredByView get() = lazy { root.findViewById<TextView>(IdRes2.search_empty_powered_by_smart_tag) }
    private val shopBrandBottom get() = root.findViewById<RelativeLayout>(IdRes2.shop_brand_bottom)
    private val radioBanner get() = root.findViewById<RadioBannerV2>(IdRes2.salepage_list_radiogroup)
    private val progressBar get() = root.findViewById<ProgressBar>(IdRes2.progressbar)
    private val recyclerViewLazy get() = lazy { root.findViewById<TripleLayoutRecyclerView>(IdRes2.recyclerview) }
    private val tabBarLazy get() = lazy { root.findViewById<LinearLayout>(IdRes2.salepage_list_tabbar) }
    private val hotSuggestLayout get() = lazy { root.findViewById<View>(IdRes2.search_hotsuggest_layout) }
    private val hotSuggestView get() = root.findViewById<StackLayout>(IdRes2.search_hotsuggest_view)
    private val filterButtonLazy get() = lazy { root.findViewById<TextView>(IdRes2.salepage_list_filter_button) }
    private val orderByButton get() = lazy { root.findViewById<TextView>(IdRes2.salepage_list_orderby_button) }
    private val filterLayout get() = lazy { root.findViewById<ViewGroup>(IdRes2.salepage_list_filter_layout) }
    private val countFixedView get() = root.findViewById<View>(IdRes2.search_count_fixed_view)
    private val countTitle get() = root.findViewById<TextView>(IdRes2.salepage_list_count_title)
    private val smartTagProvider get() = root.findViewById<TextView>(IdRes2.salepage_list_smart_tag_provider)
    private val recommendProducts get() = root.findViewById<ComposeView>(IdRes2.recommend_products)
    /**
     * A plain val holding a Lazy, so one adapter instance lasts for the fragment's lifetime,
     * across view recreation.
     */
    private val adapterLazy = lazy { ProductAdapter(this, this) }
    /**
     * Shared with both repositories. addProducts fills products by id, and onCreateView sets
     * taskName, suggestProducts and tagHandler.
     */
    private val hotSaleData = HotSaleDataHolder()
    /**
     * Unlike the search view model, this one is scoped to the fragment's own store.
     */
    private val suggestViewModelLazy = createViewModelLazy(
        BrandSaleViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { BrandSaleRepository(requireContext(), hotSaleData) }
    )
    private val onClickHandler = TagCategoryViewModel(this, 1)
    private val composeRenderer = m(
        this
    )

    val adapter: ProductAdapter
        get() = adapterLazy.value

    private val filterButton: TextView
        get() = filterButtonLazy.value

    val recyclerView: TripleLayoutRecyclerView
        get() = recyclerViewLazy.value

    private val viewModel: SearchResultViewModel
        get() = searchViewModelLazy.value

    /**
     * Passes the part-number flag so that later pages use the same search mode as the first page.
     */
    override fun onLoadMore() {
        val useNumber = isSearchByPartNumber
        viewModel.loadProducts(LoadType.LOAD_MORE, useNumber)
    }

    override fun getToolbarLevel(): ToolbarLevel = ToolbarLevel.LevelZero

    /**
     * The refresh spinner travels from offset 0 down to 70dp, converted to pixels. The offset is
     * set before super so it is in place when the base setup runs.
     */
    override fun setupSwipeRefresh() {
        swipeRefreshLayout?.setProgressViewOffset(
            false, 0, DimensionUtils.dpToPx(70f, AppContextHolder.context.resources.displayMetrics)
        )
        super.setupSwipeRefresh()
    }

    /**
     * Submits the list, records each item in hotSaleData.products keyed by id (a later item with
     * the same id overwrites an earlier one), then refreshes the suggestion view model so it can
     * read the updated map.
     */
    fun addProducts(products: List<ProductCardItem>) {
        adapter.submitList(products)
        products.forEach { hotSaleData.products[it.id] = it }
        suggestViewModelLazy.value.refresh()
    }

    /**
     * Sets the decoration's offset to the tab bar height. When the fragment has no context, height
     * is null and null is passed to setOffset.
     */
    fun configureDecoration(
        decoration: GridItemDecoration,
        mode: ListDisplayMode
    ) {
        decoration.mode = mode
        decoration.setSpace(DimenRes.xsmall_space)
        decoration.includeEdge = true
        val height = context?.resources?.getDimension(DimenRes.salepage_list_tabbar_height)?.toInt()
        decoration.setOffset(height)
    }

    /**
     * False when there are no arguments or the key is absent.
     */
    private val isSearchByPartNumber: Boolean
        get() = arguments?.getBoolean("com.torlanix.extra.isSearchByPartNumber") ?: false

    /**
     * Each observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed.
     * The casts below throw if either cart value is null or is not an AddCartProgressData.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ProductLiveDataHub.productsLiveData.observe(viewLifecycleOwner, LiveDataObserver(ProductLiveHandler(this)))
        viewModel.resultData.observe(viewLifecycleOwner, LiveDataObserver(ResultHandler(this)))
        viewModel.loadingData.observe(viewLifecycleOwner, LiveDataObserver(LoadingHandler(this)))
        viewModel.titleData.observe(viewLifecycleOwner, LiveDataObserver(TitleHandler(this)))
        viewModel.emptyData.observe(viewLifecycleOwner, LiveDataObserver(EmptyHandler(this)))
        viewModel.hotSuggestData.observe(viewLifecycleOwner, LiveDataObserver(HotSuggestHandler(this)))
        viewModel.filterData.observe(viewLifecycleOwner, LiveDataObserver(FilterHandler(this)))
        viewModel.sortLabelData.observe(viewLifecycleOwner, LiveDataObserver(TagHandler(this)))
        (viewModel.addCartProgressData.value as AddCartProgressData).observe(
            viewLifecycleOwner,
            LiveDataObserver(CartHandler(this))
        )
        (viewModel.addCartStatusData.value as AddCartProgressData).observe(
            viewLifecycleOwner,
            LiveDataObserver(CartStatusHandler(this))
        )
        // The scroll helper gets the tab bar height in pixels and the tab bar view, so scrolling
        // can act on the bar.
        scrollHandler = EndlessScrollListener(
            this, ScrollHelperParams(
                DimensionUtils.dimenToPx(DimenRes.salepage_list_tabbar_height),
                tabBarLazy.value,
                0
            )
        )

        // The !! cannot fail here because scrollHandler was assigned just above.
        recyclerView.setOnScrollListener(ScrollListener(scrollHandler!!))
    }

    /**
     * Runs before onCreateView, so this method only reads arguments and seeds the view model. It
     * does no view lookups, because root is not set yet.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? Activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        searchType = arguments?.getString("com.torlanix.extra.searchType").orEmpty()

        spacingDecoration = GridItemDecoration()
        // 16 × 3.5 gives a 56dp offset, converted to pixels with the app's display metrics.
        spacingDecoration.setOffset(DimensionUtils.dpToPx(16f * 3.5f, AppContextHolder.context.resources.displayMetrics))

        // Seeds the view model's keyword, order and search request from the launch argument
        arguments?.getParcelable<SearchResultFragmentArgument?>("com.torlanix.search.result.ARG")?.let { arguments ->
            val productCardConfig = HotSaleTagHelper(context)
            viewModel.keywordData.value = arguments.keyword
            // If OrderType.from returns null for the argument, the first option from
            // SearchOrderOptions is used. The same order goes to both the request params and
            // orderData.
            val order = OrderType.from(arguments.order) ?: SearchOrderOptions().getOrderTypes().first()
            viewModel.requestParams().order = order
            viewModel.orderData.value = order
            // Exact match is on when the keyword starts and ends with a double quote (for example
            // "red shoes" typed with its quotes) or when the shop config enables it. A categoryId
            // that is not a number becomes 0. Each payment and shipping set holds the single value
            // from the argument.
            viewModel.search(
                SearchRequest(
                    minPrice = arguments.minPrice,
                    maxPrice = arguments.maxPrice,
                    filterState = viewModel.filterState.value ?: FilterState(emptyList(), emptyList()),
                    paymentMethods = hashSetOf(arguments.payTypes),
                    shippingMethods = hashSetOf(arguments.shippingTypes),
                    isExactMatch = Pattern.compile("^\".*\"$").matcher(arguments.keyword).find() ||
                        ShopConfig.settings().isExactSearchEnabled,
                    categoryId = arguments.categoryId.toIntOrNull() ?: 0,
                    tagIdList = arguments.tagIdList,
                ),
                productCardConfig
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // root must be assigned first, because every view property below reads it.
        root = inflater.inflate(LayoutRes.search_list_main, container, false)
        radioBanner.setRadioBannerOnClickListener(q1(this@SearchResultFragment))
        // Two columns per row.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        hotSaleData.taskName = getString(StringRes2.fa_search)
        hotSaleData.suggestProducts = ProductMap()
        hotSaleData.tagHandler = HotSaleTagHelper(requireContext()).createTagHandler()
        adapter.onItemClickListener = object : ItemClickListener {
            override fun onItemClick(position: Int, info: ProductItemInfo) {
                // Positions 0 to 3 are tracked with the click_4 strings and later positions with
                // the click_other strings. Position 3 takes the first branch and position 4 the
                // second.
                if (position < 4) {
                    viewModel.trackHotTokenSale(
                        getString(StringRes2.ga_category_search),
                        getString(StringRes2.ga_action_click_4),
                        getString(StringRes2.ga_label_sale_click_search_4)
                    )
                } else {
                    viewModel.trackHotTokenSale(
                        getString(StringRes2.ga_category_search),
                        getString(StringRes2.ga_action_click_other),
                        getString(StringRes2.ga_label_ga_label_sale_click_search_other)
                    )
                }
                // Opens the product with the current sort label value passed along.
                RouteBuilder.create(info.productId, null, false, "Normal", viewModel.sortLabelData.value, 4).start(activity, null)
            }
        }
        recyclerView.adapter = adapter
        // Must be set before setupSwipeRefresh, which applies the offset to this view.
        swipeRefreshLayout = root.findViewById(IdRes2.ptr_layout)
        setupSwipeRefresh()
        recyclerView.setTabBar(tabBarLazy.value)
        recyclerView.setBackgroundColor(requireContext().getColor(ColorRes.cms_color_white))
        val categoryTreeBar = root.findViewById<View>(IdRes2.salepage_category_tree_bar)
        categoryTreeBar.visibility = View.GONE
        // Part-number searches hide the filter and order buttons with INVISIBLE, which keeps their
        // layout space. These searches also skip the page observer.
        if (isSearchByPartNumber) {
            filterButton.visibility = View.INVISIBLE
            orderByButton.value.visibility = View.INVISIBLE
        } else {
            filterButton.setOnClickListener(CountClickListener(this, 4))
            orderByButton.value.setOnClickListener(OrderByClickListener(this, 2))
            viewModel.pageData.observe(viewLifecycleOwner, LiveDataObserver(PageHandler(this)))
        }
        // Raises the filter bar to toolbar level one.
        ToolbarLevel.elevate(filterLayout.value, ToolbarLevel.LevelOne)

        return root
    }

    override fun onRefresh() {
        // Hides the empty, powered-by and hot-suggest views, clears the list and resets the scroll
        // state so load-more can fire again. Only then does it load page data with NORMAL.
        emptyLayout.value.visibility = View.GONE
        poweredByView.value.visibility = View.GONE
        hotSuggestLayout.value.visibility = View.GONE
        // ～清空列表
        adapter.clear()
        // ～reset load more state
        scrollHandler?.reset()
        viewModel.loadProducts(LoadType.NORMAL, isSearchByPartNumber)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView(getString(StringRes2.fa_search))
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the stored mode each time the fragment starts, after the view exists.
        radioBanner.checkedMode = checkedMode
    }
}
