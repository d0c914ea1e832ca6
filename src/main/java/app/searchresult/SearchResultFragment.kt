/*
 * Shows the product results for a search keyword in a list whose layout, sort order and filters
 * the user can change, and reports searches, filters, sorts and item clicks to analytics. Queries
 * go through a SearchViewModel shared with the host activity, and three LiveData streams drive the
 * UI: products fill the adapter, suggestions build the hot-suggestion tags, and pageState reports
 * running out of data or an empty result. Sort, filter and swipe-to-refresh all end in onRefresh,
 * which clears the list and calls onTypeChanged with SORT. The keyword and default sort are set in
 * onAttach, the views are built in onCreateView, the observers are wired in onActivityCreated, and
 * onResume starts the first search once the list is still empty.
 */
package app.searchresult

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.category.newcategory.RadioBanner
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.ProductPageActivity
import com.torlanix.searchview.ui.DropdownLayout
import com.torlanix.searchview.ui.SearchFilterLayout
import com.torlanix.searchview.ui.SearchOrderLayout
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import com.torlanix.R
import app.core.ShopApp
import app.analytics2.DedupTracker
import app.analytics2.GaEventTracker
import app.base.ui.fragment.ScrollBaseFragment
import app.ui.scroll.ScrollListenerWrapper
import app.base.ui.scroll.HomeScrollHandler
import app.util.LocaleManager
import app.theme.Elevation
import app.theme.dpToPx
import app.analytics2.ItemCallback
import util.StringUtils
import app.retail.status.FeatureFlags
import app.salepage.category.LayoutMode
import app.salepage.category.OrderType
import app.salepage.category.OrderTypeListener
import app.salepage.category.SearchOrder
import app.salepage.decoration.SalePageItemDecoration
import app.salepage.holder.CategoryItem
import app.salepage.holder.CountableItem
import app.salepage.holder.ProductItem
import app.salepage.holder.SalePageItemAdapter
import app.salepage.scroll.ScrollHideListener
import app.searchfilter.SearchFilterSubmitListener
import app.paging.PagingInfo
import app.types.ListMode
import app.salepage.data.SalePageData
import app.ui.radio.Navigator

/**
 * Implements HomeScrollHandler.Callback so the scroll handler built in onActivityCreated can call
 * back into this fragment.
 */
class SearchResultFragment : ScrollBaseFragment(), HomeScrollHandler.Callback {

    /**
     * Created in onActivityCreated and reset by onRefresh, so a refresh before that point skips
     * the reset through the safe call.
     */
    private var scrollHandler: HomeScrollHandler? = null
    /**
     * Replaced with a new instance in onCreateView and on every sort or filter change, so each new
     * result set starts with fresh click-tracking state.
     */
    private var dedupTracker: DedupTracker<SalePageData>? = null
    /**
     * Set to false each time a sort or filter change resets the results.
     */
    internal var firstLoad: Boolean = false
    /**
     * Created in onAttach, and changeListMode only does anything while this is non-null, swapping
     * in a fresh decoration each time.
     */
    private var spacingDecoration: SalePageItemDecoration? = null
    private lateinit var searchType: String
    private lateinit var root: View

    /**
     * Lives in the activity's ViewModelStore, so it is shared with the host activity and outlives
     * the fragment's views. The store and the factory both read the activity and context, so first
     * access must come after attach, which is why onAttach reads it only after super.onAttach.
     */
    private val viewModel: SearchViewModel by createViewModelLazy(SearchViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = {
            val application = context?.applicationContext as Application
            SearchViewModelFactory(application, SearchRepository())
        })

    /**
     * Updated by changeListMode and read as an index into the radio banner's children by onStart
     * and the products observer.
     */
    var listMode: ListMode = ListMode.s

    val adapter: SalePageItemAdapter by lazy {
        SalePageItemAdapter()
    }

    /**
     * Each lazy view below is looked up in root, so none of them can be read before onCreateView
     * assigns root.
     */
    val salePageListMainLayout by lazy {
        root.findViewById<View>(R.id.salepage_list_main_layout)
    }

    val emptyView: TorlanixEmptyView by lazy {
        root.findViewById<TorlanixEmptyView>(R.id.search_empty_img)
    }

    val shopBrandLayout: RelativeLayout by lazy {
        root.findViewById<RelativeLayout>(R.id.shop_brand_bottom)
    }

    val radioGroup: RadioBanner by lazy {
        root.findViewById<RadioBanner>(R.id.salepage_list_radiogroup)
    }

    val progressBar: ProgressBar by lazy {
        root.findViewById<ProgressBar>(R.id.progressbar)
    }

    val recyclerView: TripleLayoutRecyclerView by lazy {
        root.findViewById<TripleLayoutRecyclerView>(R.id.recyclerview)
    }

    val tabBar: LinearLayout by lazy {
        root.findViewById<LinearLayout>(R.id.salepage_list_tabbar)
    }

    val hotSuggestLayout by lazy {
        root.findViewById<View>(R.id.search_hotsuggest_layout)
    }

    val hotSuggestView: StackLayout by lazy {
        root.findViewById<StackLayout>(R.id.search_hotsuggest_view)
    }

    val filterButton: Button by lazy {
        root.findViewById<Button>(R.id.salepage_list_filter_button)
    }

    val orderButton: Button by lazy {
        root.findViewById<Button>(R.id.salepage_list_orderby_button)
    }

    val filterLayout: DropdownLayout by lazy {
        root.findViewById<DropdownLayout>(R.id.dropdown_filter)
    }

    val orderLayout: DropdownLayout by lazy {
        root.findViewById<DropdownLayout>(R.id.dropdown_order)
    }

    /**
     * Shared by both dropdowns: the tab bar is raised when either starts to show and lowered only
     * after it has finished hiding.
     */
    val dropdownToggleListener = object : DropdownLayout.ToggleListener {
        override fun onShowStart() {
            Elevation.elevate(tabBar, Elevation.LevelOne)
        }

        override fun onShowEnd() {
        }

        override fun onHideStart() {
        }

        override fun onHideEnd() {
            Elevation.elevate(tabBar, Elevation.LevelZero)
        }
    }

    /**
     * Every hot-suggestion tag is a TextView built in the suggestions observer, so the cast holds,
     * and a tap opens a new search for the tag's text.
     */
    private val hotSuggestTagClickListener = View.OnClickListener { view ->
        Navigator.openSearchView(context, (view as TextView).text.toString(), null)
    }

    /**
     * Sort selection: updates the button label and the query, logs the sort, then resets tracking
     * and reloads through onRefresh.
     */
    private val orderItemClickListener = object : OrderTypeListener {
        override fun onOrderTypeSelected(orderBy: OrderType) {
            // Maps the OrderType to the SearchOrder constant with the same name; valueOf throws if
            // no SearchOrder constant has that name.
            val searchOrder = SearchOrder.valueOf(orderBy.toString())
            orderButton.text = searchOrder.orderTypeString
            viewModel.queryOptions.orderBy = searchOrder
            GaEventTracker.logSort(searchOrder.orderType, getString(R.string.fa_search))
            dedupTracker = DedupTracker()
            firstLoad = false
            onRefresh()
        }
    }

    /**
     * Asks the view model for the next page with true; the products observer appends that page
     * without the count header.
     */
    override fun loadMore() {
        viewModel.searchProducts(true)
    }

    override fun getToolbarLevel(): Elevation = Elevation.LevelZero

    /**
     * Sends the chosen filters to both Firebase and the event sender under the same keys, leaving
     * out any blank or absent value, then reloads the results.
     */
    private val searchFilterSubmitListener = object : SearchFilterSubmitListener {
        override fun onSubmit() {
            val currency = LocaleManager.getSelectedCurrency(context)
            // joinToString uses a comma and a space, so pay types A and B are sent as "A, B"; an
            // empty list gives a blank string and is left out.
            val payment = viewModel.queryOptions.payTypes.joinToString()
            val shipping = viewModel.queryOptions.shippingTypes.joinToString()
            // Prices that do not parse as numbers are dropped: "100" is sent as 100.0, while "abc"
            // is not sent at all.
            val minPrice = viewModel.queryOptions.minPrice?.toDoubleOrNull()
            val maxPrice = viewModel.queryOptions.maxPrice?.toDoubleOrNull()
            val promotionId = viewModel.queryOptions.categoryId?.toString().orEmpty()
            // The search parameter is sent only for accurate searches, so for any other query it
            // stays null and is omitted.
            val searchType = if (viewModel.queryOptions.isAccurate) viewModel.getApplication<Application>().getString(R.string.fa_search_type_accurate_comparison) else null
            // firebaseLogger must already be set before a submit, because the non-null assertion
            // throws otherwise.
            GaEventTracker.firebaseLogger!!.firebaseAnalytics.logEvent("search_filter", Bundle().apply {
                if (!payment.isBlank()) {
                    putString("payment", payment)
                }
                if (!shipping.isBlank()) {
                    putString("shipping", shipping)
                }
                if (minPrice != null) {
                    putDouble("min_value", minPrice)
                }
                if (maxPrice != null) {
                    putDouble("max_value", maxPrice)
                }
                if (!promotionId.isBlank()) {
                    putString("item_category", promotionId)
                }
                if (currency != null) {
                    putString("currency", currency)
                }
                if (searchType != null) {
                    putString("search", searchType)
                }
            })
            // eventSender must also be initialized, for the same reason.
            val eventSender = GaEventTracker.eventSender!!
            val eventBuilder = eventSender.EventParams()
            if (!payment.isBlank()) {
                eventBuilder.put("payment", payment)
            }
            if (!shipping.isBlank()) {
                eventBuilder.put("shipping", shipping)
            }
            if (minPrice != null) {
                eventBuilder.put("min_value", minPrice)
            }
            if (maxPrice != null) {
                eventBuilder.put("max_value", maxPrice)
            }
            if (!promotionId.isBlank()) {
                eventBuilder.put("item_category", promotionId)
            }
            if (currency != null) {
                eventBuilder.put("currency", currency)
            }
            if (searchType != null) {
                eventBuilder.put("search", searchType)
            }
            eventBuilder.setEventName("search_filter")
            eventSender.tracker.sendHit(eventBuilder.build())
            // Tracking and paging state are reset before onRefresh so the filtered results are
            // treated as a new set.
            dedupTracker = DedupTracker()
            firstLoad = false
            onRefresh()
        }
    }

    /**
     * Places the pull-to-refresh spinner with a 70dp end offset before the base class applies its
     * own adjustments.
     */
    override fun updateRefreshOffset() {
        val resources = ShopApp.getResources()
        swipeRefreshLayout?.setProgressViewOffset(false, 0,
            dpToPx(70f, resources.displayMetrics))
        super.updateRefreshOffset()
    }

    /**
     * Sets the decoration's layout type, compact spacing and header height; the header height is
     * null when the fragment has no context.
     */
    fun applyItemDecoration(itemDecoration: SalePageItemDecoration, layoutType: LayoutMode) {
        itemDecoration.layoutType = layoutType
        itemDecoration.setSpacingRes(R.dimen.xsmall_space)
        itemDecoration.compact = true
        itemDecoration.setHeaderHeight(context?.resources?.getDimension(R.dimen.salepage_list_tabbar_height)?.toInt())
    }

    // Replaces the item decoration and span count for the chosen layout.
    private fun changeListMode(layoutMode: LayoutMode) {
        // Skips the change entirely when no decoration exists yet; otherwise the old decoration is
        // removed before the new one is added, so spacing is never applied twice.
        val oldDecoration = spacingDecoration
        if (oldDecoration != null) {
            recyclerView.removeItemDecoration(oldDecoration)
            recyclerView.invalidateItemDecorations()
            val decoration = SalePageItemDecoration()
            // Chooses by ordinal: 0 gives one column with view type 0, 1 gives two columns with
            // view type 1, and any other ordinal gives one column with view type 2, each setting
            // its own ListMode.
            when (layoutMode.ordinal) {
                0 -> {
                    applyItemDecoration(decoration, layoutMode)
                    recyclerView.addItemDecoration(decoration)
                    recyclerView.setViewSpan(1)
                    adapter.viewType = 0
                    listMode = ListMode.b
                }
                1 -> {
                    applyItemDecoration(decoration, layoutMode)
                    recyclerView.addItemDecoration(decoration)
                    recyclerView.setViewSpan(2)
                    adapter.viewType = 1
                    listMode = ListMode.s
                }
                else -> {
                    applyItemDecoration(decoration, layoutMode)
                    recyclerView.addItemDecoration(decoration)
                    recyclerView.setViewSpan(1)
                    adapter.viewType = 2
                    listMode = ListMode.l
                }
            }
            // The new decoration is kept so the next layout change can remove it, and the rebind
            // redraws every item in the new view type.
            spacingDecoration = decoration
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The filter dropdown's content is expected to be a SearchFilterLayout; it receives the view
     * model's price range, categories, query options and pay and shipping filters.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (this.filterLayout.content as SearchFilterLayout).setPriceRangeLiveData(viewModel.priceRange)
        (this.filterLayout.content as SearchFilterLayout).setCategoriesLiveData(viewModel.keywordItems)
        (this.filterLayout.content as SearchFilterLayout).setQueryOptionsLiveData(viewModel.queryOptionsHolder)
        (this.filterLayout.content as SearchFilterLayout).setPayAndShippingLiveData(viewModel.filters)

        // The triple holds the page of items, paging info and a flag. When the flag is true the
        // items are only appended; when it is false the result is handled as a fresh first page.
        viewModel.products.observe(viewLifecycleOwner, Observer<Triple<List<SalePageData>, PagingInfo, Boolean>> {
            // Everything up to the radio selection runs only when swipeRefreshLayout exists, and
            // the bare visibility inside apply refers to that layout.
            swipeRefreshLayout?.apply {
                isRefreshing = false
                progressBar.visibility = View.GONE
                if (it.third) {
                    if (it.first.isNotEmpty()) {
                        adapter.addItems(it.first.map(::ProductItem))
                    }
                } else {
                    // The threshold that onResume turns on for the first search is turned off once
                    // a first page arrives.
                    viewModel.queryOptions.applyThreshold = false
                    shopBrandLayout.visibility = View.VISIBLE
                    if (it.first.isNotEmpty()) {
                        visibility = View.VISIBLE
                        recyclerView.setHasHeaderPicture(true)
                        spacingDecoration?.compact = true
                        // A non-empty first page starts with a count item holding totalLength,
                        // placed before the products.
                        adapter.addItems(listOf(CountableItem(it.second.totalLength)))
                        adapter.addItems(it.first.map(::ProductItem))
                        hotSuggestLayout.visibility = View.GONE
                        emptyView.visibility = View.GONE
                    } else {
                        visibility = View.GONE
                        hotSuggestLayout.visibility = View.VISIBLE
                        emptyView.visibility = View.VISIBLE
                    }
                    // Re-selects the radio button at the current list mode's ordinal so the banner
                    // matches the layout in use.
                    radioGroup.check(radioGroup.getChildAt(listMode.ordinal).id)
                }
            }
            // The main layout is shown on every emission, even when there is no swipe layout.
            salePageListMainLayout.visibility = View.VISIBLE
        })

        // Rebuilds the tag views from scratch on each emission; an empty list hides the suggestion
        // area.
        viewModel.suggestions.observe(viewLifecycleOwner, Observer<List<String?>> {
            progressBar.visibility = View.GONE
            hotSuggestView.removeAllViews()
            if (it.isEmpty()) {
                hotSuggestLayout.visibility = View.GONE
            } else {
                hotSuggestLayout.visibility = View.VISIBLE
                val layoutParams = StackLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                val textColor = Color.parseColor("#666666")
                // Each tag gets the same layout params, background, colour and click listener, and
                // is kept to a single line with an ellipsis at the end.
                it.forEach {
                    val textView = TextView(context).apply {
                        text = it
                        this.layoutParams = layoutParams
                        setBackgroundResource(R.drawable.search_hot_suggest_tag)
                        setTextColor(textColor)
                        textSize = 13f
                        setOnClickListener(hotSuggestTagClickListener)

                        setSingleLine()
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    hotSuggestView.addView(textView)
                }
            }
        })

        // State 0 only shows a message. State 1 loads hot suggestions and swaps the list for the
        // empty view. Any other value is ignored.
        viewModel.pageState.observe(viewLifecycleOwner, Observer<Int> {
            when (it) {
                0 -> {

                    showMessage(getString(R.string.search_no_more_data))
                }
                1 -> {
                    viewModel.fetchHotSuggestions()
                    emptyView.visibility = View.VISIBLE
                    swipeRefreshLayout?.visibility = View.GONE
                    showMessage(getString(R.string.search_no_data))
                }
            }
        })

        viewModel.run {
            // The keyword is appended directly to the title string with no separator in between.
            val pageTitle = getApplication<Application>().resources.getString(R.string.search_salepage_title) + keyword
            // The title is set only while the fragment is attached, because the action bar
            // needs the host.
            if (isAdded)
            {
                setActionBarTitle(pageTitle)
            }
        }

        // Wraps the tab bar in a ScrollHideListener sized to the tab bar height, so scrolling can
        // move it in and out.
        val scrollListener = ScrollHideListener(tabBar, resources.getDimensionPixelSize(R.dimen.salepage_list_tabbar_height), 0)
        scrollHandler = HomeScrollHandler(this, scrollListener)
        recyclerView.addOnScrollListener(ScrollListenerWrapper(scrollHandler!!))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // Missing arguments fall back to empty strings, so the keyword and searchType are never
        // null; searchType is later passed to logSearch in onResume.
        val keyword = arguments?.getString("com.torlanix.extra.searchWord") ?: ""
        searchType = arguments?.getString("com.torlanix.extra.searchType") ?: ""
        spacingDecoration = SalePageItemDecoration()

        // Starts with a 56dp header height; applyItemDecoration later overwrites it with the tab
        // bar height dimension whenever the layout changes.
        spacingDecoration?.headerHeight = dpToPx(56f, ShopApp.getResources().displayMetrics)
        // Pan mode is set on the host window, so it applies to the whole activity and not only to
        // this fragment.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel.keyword = keyword
        // The sort order starts as correlation (c), which matches the initial button text and the
        // dropdown selection set in onCreateView.
        viewModel.queryOptions.orderBy = SearchOrder.c
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // root has to be assigned first, because every lazy view property used below is looked up
        // inside it.
        root = inflater.inflate(R.layout.search_list_main, container, false)

        // Both dropdowns get a hide call that passes changeListMode as its callback.
        radioGroup.setRadioBannerOnClickListener(object : RadioBanner.ViewModeListener {
            override fun onViewModeSelected(layoutMode: LayoutMode) {
                filterLayout.hide {
                    changeListMode(layoutMode)
                }
                orderLayout.hide {
                    changeListMode(layoutMode)
                }
            }
        })

        // Starts with two columns; changeListMode later sets the span through setViewSpan.
        val gridLayoutManager = GridLayoutManager(activity, 2)
        recyclerView.layoutManager = gridLayoutManager

        adapter.fromPage = getString(R.string.ga_data_category_favorite_search_result)
        adapter.viewTypeForTracking = getString(R.string.fa_search)
        adapter.listener = object : SalePageItemAdapter.OnItemClickListener {

                override fun onItemClick(data: SalePageData, position: Int) {
                    // The first four positions (0 to 3) are logged under the top-four action and
                    // label, so position 3 counts as top four while 4 counts as other.
                    if (position < 4) {
                        GaEventTracker.trackCategoryEventWithLabel(
                            getString(R.string.ga_category_search),
                            getString(R.string.ga_action_click_4),
                            getString(R.string.ga_label_sale_click_search_4))
                    } else {
                        GaEventTracker.trackCategoryEventWithLabel(
                            getString(R.string.ga_category_search),
                            getString(R.string.ga_action_click_other),
                            getString(R.string.ga_label_ga_label_sale_click_search_other))
                    }

                    val salePageId = data.id
                    val keyword = viewModel.keyword
                    val bundle = Bundle().apply {
                        putInt("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", salePageId)
                        putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText", keyword)
                        putBoolean("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart", false)
                        putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code", null)
                        putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef", SalePageKindDef.Normal.name)
                    }
                    // The search origin is recorded in FeatureFlags before the product page
                    // starts.
                    FeatureFlags.isFromSearch = true

                    activity?.run {
                        val intent = Intent(this, ProductPageActivity::class.java)
                        intent.putExtras(bundle)
                        when {
                            // When memory is low, the main activity is restarted and a toast is
                            // shown before the product page is opened; otherwise the product page
                            // is opened directly.
                            StringUtils.isLowMemory() -> {
                                Navigator.restartMainActivity(this)
                                Toast.makeText(this, getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                                startActivity(intent)
                            }
                            else -> startActivity(intent)
                        }
                    }
                }
            }
        dedupTracker = DedupTracker()
        // Item impressions go through the current dedupTracker, so a position already tracked in
        // the current result set is not reported again.
        adapter.clickCallback = object : ItemCallback<CategoryItem<*>> {
            override fun onItem(item: CategoryItem<*>?, position: Int) {
                // When the item has no SalePageData payload, null is passed on to trackOnce.
                dedupTracker?.trackOnce(item?.data as? SalePageData, position, SearchItemClickListener(this@SearchResultFragment))
            }
        }
        recyclerView.adapter = adapter

        // Must be assigned before updateRefreshOffset, which reads swipeRefreshLayout through a
        // safe call.
        swipeRefreshLayout = root.findViewById(R.id.ptr_layout)
        updateRefreshOffset()

        recyclerView.setTabBar(tabBar)

        root.findViewById<View>(R.id.salepage_category_tree_bar).visibility = View.GONE

        filterLayout.setToggleListener(dropdownToggleListener)
        orderLayout.setToggleListener(dropdownToggleListener)
        // Registers a pre-draw listener on the tab bar, built with this fragment.
        tabBar.viewTreeObserver.addOnPreDrawListener(TabBarPreDrawListener(this))

        filterButton.setOnClickListener(OrderClickListener(this))
        // The label starts at correlation, which matches the order set in onAttach and the
        // selection below.
        orderButton.text = SearchOrder.c.orderTypeString
        orderButton.setOnClickListener(FilterClickListener(this))

        (filterLayout.content as SearchFilterLayout).apply {
            setSearchResultViewModel(viewModel)
            setSearchFilterSubmitListener(searchFilterSubmitListener)
        }

        (orderLayout.content as SearchOrderLayout).apply {
            initOrderList(context, 1, false)
            setOrderListItemClickListener(orderItemClickListener)
            setSelectedOrderType(SearchOrder.c.orderType)
        }

        Elevation.elevate(tabBar, Elevation.LevelOne)
        return root
    }

    /**
     * Clears the list and scroll state, then reloads; sort and filter changes both arrive here and
     * both report a SORT change.
     */
    override fun onRefresh() {
        emptyView.visibility = View.GONE
        hotSuggestLayout.visibility = View.GONE

        adapter.clear()
        scrollHandler?.reset()

        viewModel.onTypeChanged(SearchChangeType.SORT)
    }

    /**
     * Logs a screen view on every resume, then starts a search only when the list is empty, no
     * filter is set and the view model reports a next page.
     */
    override fun onResume() {
        super.onResume()

        viewModel.run {
            val mPageTitleFull = getApplication<Application>().getString(R.string.fa_search)
            GaEventTracker.logViewScreen(mPageTitleFull, null, null, false)
            if (adapter.itemCount == 0) {
                if (queryOptions.minPrice != null || queryOptions.maxPrice != null ||
                    !queryOptions.payTypes.isNullOrEmpty() ||
                    !queryOptions.shippingTypes.isNullOrEmpty() ||
                    queryOptions.categoryId != null
                ) {
                    // Do nothing if has filters.
                } else {
                    if (hasNextPage() ) {
                        progressBar.visibility = View.VISIBLE

                        // The first search runs with a 0.8 threshold, which the products observer
                        // turns off again when the first page arrives.
                        queryOptions.threshold = 0.8
                        queryOptions.applyThreshold = true
                        viewModel.logSearch(searchType)
                        viewModel.onTypeChanged(SearchChangeType.SORT)
                        launchRefreshJob()
                    }

                }
            }
        }
        // Rebinds all rows on every resume, including when no new search was started.
        adapter.notifyDataSetChanged()
    }

    /**
     * Syncs the banner with listMode whenever the fragment starts; this needs the banner's
     * children to follow ListMode order.
     */
    override fun onStart() {
        super.onStart()
        radioGroup.check(radioGroup.getChildAt(listMode.ordinal).id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
