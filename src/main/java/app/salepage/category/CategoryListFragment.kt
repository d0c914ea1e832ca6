/*
 * Shows one category's sale pages in a RecyclerView, with controls for layout mode, sort order and
 * a promotion tab bar, plus a share menu item when standalone. onCreate reads the arguments and
 * builds a SalePageListPresenter, which calls back through the SalePageListView methods (loading,
 * header and cards, appended pages, shop info, promotions) to fill the adapter and views. Views
 * are bound in onCreateView and released in onDestroyView, so the lateinit view fields are only
 * valid between those calls. Loading starts whenever the adapter is empty, from onResume,
 * setUserVisibleHint or a swipe refresh. Whether there is a parent fragment decides the action
 * bar, the options menu, the tracking label and when screen tracking happens.
 */
package app.salepage.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.action.url.DeepLinkRouter
import app.analytics2.DedupTracker
import app.analytics2.GaEventTracker
import app.base.ui.fragment.ScrollBaseFragment
import app.base.ui.scroll.HomeScrollHandler
import app.ui.scroll.ScrollListenerWrapper
import app.cms.config.AppConfig
import app.core.toolbox.FloatingToolboxHost
import com.torlanix.R
import app.core.StringResources
import app.core.ViewIds
import app.display.PromotionTypes
import app.menu.item.MenuAction
import app.menu.item.MenuItemFactory
import app.menu.listener.ClickListener
import app.navigation.AnalyticsPage
import app.prefs.store.RetailStorePrefs
import app.salepage.category.ProductCardData
import app.salepage.decoration.SalePageItemDecoration
import app.salepage.holder.HeaderItem
import app.salepage.holder.ItemClickListener
import app.salepage.holder.SalePageCategoryGridAdapter
import app.salepage.mapper.SalePageListPresenter
import app.salepage.mapper.SalePageListRepository
import app.salepage.mapper.SalePageListView
import app.salepage.tabbar.ListTabbarController
import app.salepage.tabbar.TabbarLayoutChangeListener
import app.salepage.tabbar.TabbarState
import app.salepage.tabbar.TabbarTouchListener
import app.share.url.ShareContent2
import app.theme.Elevation
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.theme.getActivityComponent
import app.types.ListMode
import app.ui.radio.Navigator
import app.util.ShopType
import app.core.api.model.promotion.CategoryPromotion
import app.ui.refresh.RefreshListener
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.category.newcategory.RadioBanner
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.searchview.ui.DropdownLayout
import com.torlanix.searchview.ui.SearchOrderLayout
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import de.greenrobot.event.EventBus

/**
 * Acts as the presenter's view, the scroll handler's callback, the swipe refresh listener and the
 * host of the floating toolbox.
 */
class CategoryListFragment : ScrollBaseFragment(), HomeScrollHandler.Callback,
    SalePageListView, RefreshListener, FloatingToolboxHost {

    companion object {
        @JvmField
        val TAG: String = CategoryListFragment::class.java.simpleName

        /**
         * historyMode is always false here, and shopId and fromMainTab are not put, so onCreate
         * falls back to the configured shop id and to false for them.
         */
        @JvmStatic
        fun newInstance(categoryId: Int, categoryType: ShopType, listMode: ListMode,
                        orderBy: SalePageOrder): CategoryListFragment {
            return CategoryListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("com.torlanix.extra.historyMode", false)
                    putInt("com.torlanix.extra.categoryId", categoryId)
                    putSerializable("com.torlanix.extra.categoryType", categoryType)
                    putSerializable("com.torlanix.extra.listMode", listMode)
                    putSerializable("com.torlanix.extra.orderBy", orderBy)
                }
            }
        }
    }

    /**
     * Created with the fragment, not with the view, so it outlives view recreation; onDestroyView
     * empties it so that the next onResume or visibility change reloads.
     */
    private val adapter = SalePageCategoryGridAdapter()
    private var presenter: SalePageListPresenter? = null

    private var categoryId = 0
    private var shopId = 0
    private var categoryName: String? = null
    private var listMode: ListMode? = null

    /**
     * When true, onCreateOptionsMenu adds no share item.
     */
    private var fromMainTab = false

    private lateinit var emptyView: TorlanixEmptyView
    private lateinit var radioBanner: RadioBanner
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: TripleLayoutRecyclerView
    private lateinit var scrollHandler: HomeScrollHandler
    private lateinit var tabBar: LinearLayout
    private lateinit var tabbarController: ListTabbarController
    private lateinit var tabbarState: TabbarState
    private lateinit var promoteBanner: SalePagePromoteBanner

    private lateinit var orderByButton: Button
    private lateinit var orderDropdown: DropdownLayout
    private var orderBy: SalePageOrder? = null
    private var itemDecoration: SalePageItemDecoration? = null
    private var floatingToolbox: FloatingToolbox? = null

    /**
     * Created in onCreateView and cleared together with pendingPositions when the sort order
     * changes or a populated page becomes visible again.
     */
    private var dedupTracker: DedupTracker<Any>? = null

    /**
     * The cast assumes the order list only reports SalePageOrder values; any other type throws
     * ClassCastException.
     */
    private val orderListener = OrderTypeListener { orderType ->
        applyOrder(orderType as SalePageOrder)
    }

    /**
     * Set by the first showCategoryPromotions result and read in onActivityCreated to restore the
     * tab bar's visibility; it stays false until promotions arrive.
     */
    private var tabbarShown = false
    /**
     * Makes only the first showCategoryPromotions call after a view is created decide the tab
     * bar's visibility; onDestroyView resets it.
     */
    private var firstLoad = false
    /**
     * Mirrors setUserVisibleHint, so onResume inside a parent only loads and tracks for the
     * visible page.
     */
    private var isUserVisible = false
    /**
     * True means the next showHeaderAndCards logs the view screen once and trackCategoryScreen
     * stays silent; it is saved in onSaveInstanceState and restored in onViewStateRestored.
     */
    private var shouldLogScreen = false
    private val pendingPositions = ArrayList<Int>()


    // Public function

    /**
     * Show sorted type on sorting dropdown layout
     *
     * @param sortType  A current sorted type.
     */
    override fun showOrderType(sortType: SalePageOrder?, isAscending: Boolean) {
        // The dropdown's content must be a SearchOrderLayout, or this cast throws.
        val content = orderDropdown.content as SearchOrderLayout
        // The order list is rebuilt on every call with the new ascending flag, so the click
        // listener has to be attached again afterwards.
        content.initOrderList(context, 0, isAscending)
        content.setOrderListItemClickListener(orderListener)

        // A null sortType leaves the button text and the selected entry as they were.
        sortType?.run {
            orderByButton.setText(orderTypeString)
            content.setSelectedOrderType(sortType.orderType)
        }
    }

    /**
     * Does nothing before onCreate has created the presenter.
     */
    override fun loadMore() {
        presenter?.run {
            loadMoreSalePageList()
        }
    }

    /**
     * Show share content
     *
     * @param shareContent A share content
     */
    override fun showShareSheet(shareContent: ShareContent2) {
        shareContent.show(activity)
    }

    override fun hideFloatingToolbox() {
        floatingToolbox?.visibility = View.GONE
    }

    /**
     * Set elevation
     *
     * @return  A level of elevation
     */
    override fun getToolbarLevel(): Elevation {
        // Inside a parent fragment the toolbar elevation is left to the parent; standalone it is
        // flattened to LevelZero.
        return parentFragment?.run { Elevation.DontChange } ?: run { Elevation.LevelZero }
    }

    /**
     * Show more sale page list
     *
     * @param products A list of sale pages.
     */
    override fun appendSalePages(products: List<ProductCardData>) {
        // Adds to the items already shown; unlike showHeaderAndCards, it clears nothing and does
        // not reset the scroll handler.
        adapter.addItems(products)
    }

    /**
     * Show header and sale page cards
     *
     * @param template A layout template
     * @param products A list of sale pages.
     */
    override fun showHeaderAndCards(template: LayoutTemplateData?, products: List<ProductCardData>) {
        // Replaces the whole content, and resets the scroll handler so its state matches the new
        // list.
        adapter.clearItems()
        scrollHandler.reset()
        // With a template, the recycler is marked as having a header picture and the current
        // decoration turns compact before the header is prepended at position 0.
        template?.run {
            recyclerView.setHasHeaderPicture(true)
            itemDecoration?.compact = true
            adapter.prepend(HeaderItem(this))
        }

        if (products.isNotEmpty()) {
            products.size
            adapter.addItems(products)
        } else {
            // The empty image appears only when nothing at all is in the adapter; for example, a
            // template with zero products leaves one header item, so itemCount is 1 and the list
            // stays visible.
            if (adapter.itemCount == 0) {
                recyclerView.visibility = View.GONE
                emptyView.setEmptyImage(R.drawable.bg_null_category)
                emptyView.visibility = View.VISIBLE
            }
        }

        // The flag is cleared first so the view screen is logged once per flag set, even if the
        // presenter delivers a first page again.
        if (shouldLogScreen) {
            shouldLogScreen = false
            // Log view screen
            GaEventTracker.logViewScreen(getString(StringResources.fa_sale_page_category),
                categoryName,
                categoryId.toString(), false)
        }
    }

    /**
     * Runs when a radio banner button is chosen; it swaps the decoration, span count and adapter
     * view type, and records the matching listMode so onStart checks the same button again.
     */
    fun onLayoutModeChanged(mode: LayoutMode) {
        // Update item decoration
        recyclerView.removeItemDecoration(itemDecoration!!)
        recyclerView.invalidateItemDecorations()

        when (mode) {
            // LARGE uses one card per row, GRID uses two and every other mode uses one, each with
            // xsmall_space spacing, and compact spacing when a header picture is shown.
            LayoutMode.LARGE -> {
                itemDecoration = SalePageItemDecoration().apply {
                    layoutType = mode
                    setSpacingRes(R.dimen.xsmall_space)
                    if (recyclerView.hasHeaderPicture) {
                        compact = true
                    }
                }
                recyclerView.addItemDecoration(itemDecoration!!)
                recyclerView.setViewSpan(1)
                adapter.viewType = SalePageCategoryGridAdapter.ViewType.LARGE
                listMode = ListMode.b
            }
            LayoutMode.GRID -> {
                itemDecoration = SalePageItemDecoration().apply {
                    layoutType = mode
                    setSpacingRes(R.dimen.xsmall_space)
                    if (recyclerView.hasHeaderPicture) {
                        compact = true
                    }
                    if (recyclerView.hasHeaderPicture) {
                        compact = true
                    }
                }
                recyclerView.addItemDecoration(itemDecoration!!)
                recyclerView.setViewSpan(2)
                adapter.viewType = SalePageCategoryGridAdapter.ViewType.GRID
                listMode = ListMode.s
            }
            else -> {
                itemDecoration = SalePageItemDecoration().apply {
                    layoutType = mode
                    setSpacingRes(R.dimen.xsmall_space)
                    if (recyclerView.hasHeaderPicture) {
                        compact = true
                    }
                    if (recyclerView.hasHeaderPicture) {
                        compact = true
                    }
                }
                recyclerView.addItemDecoration(itemDecoration!!)
                recyclerView.setViewSpan(1)
                adapter.viewType = SalePageCategoryGridAdapter.ViewType.LIST
                listMode = ListMode.l
            }
        }

        // An open sort dropdown is closed, and a full rebind makes existing holders pick up the
        // new view type.
        orderDropdown.hide(null)
        adapter.notifyDataSetChanged()
    }

    fun onOrderByButtonClick(view: View) {
        orderDropdown.toggle(null)
    }

    /**
     * Track category screen
     */
    fun trackCategoryScreen() {
        // Sends only once categoryName is known from showShopInfo, and only while shouldLogScreen
        // is false; otherwise showHeaderAndCards does the view log. Every call while these hold
        // sends again.
        if (!shouldLogScreen && categoryName != null) {
            GaEventTracker.trackScreenName(getString(StringResources.ga_screen_name_category_list),
                categoryId.toString(), categoryName)
            // Log view screen
            GaEventTracker.logViewScreen(getString(StringResources.fa_sale_page_category),
                categoryName,
                categoryId.toString(), false)
        }
    }

    // Private function
    private fun applyOrder(orderBy: SalePageOrder) {
        // Logs the chosen sort, drops the subscriptions held in disposables and the tracking
        // state, then hands the new order to the presenter.
        GaEventTracker.logSort(orderBy.orderType,
            getString(StringResources.fa_sale_page_category))
        disposables.clear()
        dedupTracker!!.clear()
        pendingPositions.clear()
        presenter?.run {
            setOrderType(orderBy)
        }
    }

    /**
     * Show progress loading
     */
    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Hide progress loading
     */
    override fun hideLoading() {
        progressBar.visibility = View.GONE
        // Also stops the pull-to-refresh spinner when a swipe refresh layout exists.
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Show category promotion banners
     */
    override fun showCategoryPromotions(promotions: List<CategoryPromotion>) {
        // Both flags are recomputed on every call: a discount exists if any promotion is a
        // total-price or total-quantity discount, and a free gift exists if any is a total-price
        // free gift.
        tabbarController.apply {
            hasDiscountPromotion = promotions.any {
                PromotionTypes.isTotalPriceDiscount(it.promotionType, it.promotionRule)
                || PromotionTypes.isTotalQtyDiscount(it.promotionType, it.promotionRule)
            }
            hasFreeGiftPromotion = promotions.any {
                PromotionTypes.isTotalPriceFreeGift(it.promotionType, it.promotionRule)
            }
        }

        // Only the first result after view creation decides whether the tab bar is shown; later
        // calls only refresh the flags and the banner's promotions.
        if (!firstLoad) {
            firstLoad = true

            // No promotions hide the tab bar, and tabbarShown is left false.
            if (promotions.size <= 0) {
                if (tabbarController.tabBar != null) {
                    tabbarController.tabBar.visibility = View.GONE
                    tabbarController.setTabbarVisibility(View.GONE)
                    tabbarShown = false
                }
            } else {
                if (tabbarController.tabBar != null) {
                    tabbarController.apply {
                        // tabbarState is created in onCreate and survives view recreation; the
                        // first time, the banner and touch container are shown and the state is
                        // marked shown. Later views lay the banner out invisibly, with a layout
                        // listener handed to the controller, and hide the touch container.
                        if (!tabbarState.isShown) {
                            promoteBanner.visibility = View.VISIBLE
                            touchContainer.visibility = View.VISIBLE
                            tabbarState.isShown = true
                        } else {
                            promoteBanner.visibility = View.INVISIBLE
                            promoteBanner.addOnLayoutChangeListener(TabbarLayoutChangeListener(this))
                            touchContainer.visibility = View.GONE
                        }
                        updateLayout()
                    }
                    tabbarController.tabBar.visibility = View.VISIBLE
                    tabbarController.setTabbarVisibility(View.VISIBLE)
                    tabbarShown = true
                }
            }
        }

        // The banner receives the promotions on every call, including the empty list.
        promoteBanner.setPromotions(promotions)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Standalone, the fragment builds its own action bar view; inside a parent, only the
        // adapter's tracking label is set.
        if (parentFragment == null) {
            if (shopId != 0) {
                setHasOptionsMenu(true)
            }
            val naviTriangleBgColor = ThemeColorResources.getNaviTriangleBgColor()
            val customView = tabbarController.inflateActionBar(R.layout.actionbar_text_toggle,
                ViewIds.actionbar_toggle_btn)

            // tabbarShown is still false if promotions have not arrived yet, so the tab bar starts
            // hidden until showCategoryPromotions shows it.
            if (tabbarShown) {
                tabbarController.tabBar.visibility = View.VISIBLE
                tabbarController.setTabbarVisibility(View.VISIBLE)
            } else {
                tabbarController.tabBar.visibility = View.GONE
                tabbarController.setTabbarVisibility(View.GONE)
            }
            val categoryHeader = customView.findViewById<TextView>(ViewIds.actionbar_shop_text)
            categoryHeader.setTextColor(ThemeColorManager.getInstance().getSubThemeColor(
                ThemeColorResources.getNaviFontColor(), R.color.default_sub_theme_color))
            categoryHeader.setText(StringResources.salepage_category)
            Navigator.setTitleDescription(categoryHeader)
            if (isAdded) {
                actionBarHelper.setCustomView(customView, actionBarGravity)
            }
            // Standalone, the first loaded page logs the view screen itself (see
            // showHeaderAndCards).
            shouldLogScreen = true
            adapter.fromPage = getString(StringResources.ga_data_category_favorite_salepagelist)
        } else {
            adapter.fromPage = getString(StringResources.ga_data_category_favorite_homepage_pagesalepagelist)
        }

        adapter.viewTypeForTracking =
            getString(StringResources.fa_sale_page_category)

        // Only a standalone fragment lifts the tab bar to LevelOne.
        if (parentFragment == null) Elevation.elevate(tabBar, Elevation.LevelOne)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments must be present; newInstance always supplies them.
        categoryId = arguments!!.getInt("com.torlanix.extra.categoryId")
        // Without a shopId argument, the configured shop id is used.
        shopId = arguments!!.getInt("com.torlanix.extra.shopId",
            AppConfig.instance.getShopId())
        listMode = arguments!!.getSerializable("com.torlanix.extra.listMode") as ListMode?
        // Routes built from links give the order by its server name.
        orderBy = arguments!!.get("com.torlanix.extra.orderBy").let { it as? SalePageOrder ?: SalePageOrder.getByOrderType(it as String?) as SalePageOrder? }
        fromMainTab = arguments!!.getBoolean("com.torlanix.extra.fromMainTab", false)

        tabbarState = TabbarState()
        tabbarController = ListTabbarController()

        // Replaced by onLayoutModeChanged on each mode change; showHeaderAndCards may mark this
        // instance compact before then.
        itemDecoration = SalePageItemDecoration()
        // With a context, the presenter also gets the retail store location id and a list copy of
        // the stored shipping types; without one, both are null.
        context?.run {
            val storeId = RetailStorePrefs.getInstance(this).getLocationId()
            val storeShippingList = RetailStorePrefs.getInstance(this).preferences.getStringSet("com.torlanix.shareprefs.px.retail.store.shipping.type.list",
                null)?.toSet()?.toList()
            val repository = SalePageListRepository()
            presenter = SalePageListPresenter(this@CategoryListFragment,
                shopId, categoryId, orderBy, storeId, storeShippingList, repository)
        } ?: run {
            val repository = SalePageListRepository()
            presenter = SalePageListPresenter(this@CategoryListFragment,
                shopId, categoryId, orderBy, null, null, repository)
        }

        // The options menu exists only when there is no parent fragment.
        setHasOptionsMenu(parentFragment == null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Pages opened from the main tab get no share item; otherwise a click on the Share action
        // asks the presenter to share the shop.
        if (!fromMainTab) {
            val activity = activity
            val listener = object : ClickListener {
                override fun onClick() {
                    presenter?.shareShop()
                }
            }
            MenuItemFactory.create(activity!!, menu, MenuAction.Share).run {
                (actionProvider as ShareActionProvider).clickListener = listener
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Binds every lateinit view field; onDestroyView releases the controller's references to
        // these views.
        val view = inflater.inflate(R.layout.salepage_list_main, container, false)

        emptyView = view.findViewById(ViewIds.salepagelist_empty_img)
        // 70 is passed as the empty view's top margin, with the image aligned to the top.
        emptyView.setMarginTopWithGravityTop(70)
        emptyView.emptyButton.visibility = View.GONE

        radioBanner = view.findViewById(ViewIds.salepage_list_radiogroup)
        radioBanner.setRadioBannerOnClickListener(this::onLayoutModeChanged)

        progressBar = view.findViewById(ViewIds.progressbar)

        recyclerView = view.findViewById(ViewIds.recyclerview)
        // Starts with two spans; onLayoutModeChanged sets the span per mode.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        // A card click logs the product click with the category page label, then opens the product
        // page by id.
        adapter.listener =
            ItemClickListener { productId, productTitle, salePrice ->
                GaEventTracker.logProductClick(productId.toString(),
                    productTitle, null, salePrice, AnalyticsPage.Category.format(activity,
                    categoryId.toString(), categoryName), null)
                Navigator.openProductPage(activity, productId)
            }

        // A new tracker comes with each new view, so tracking state does not carry over from an
        // earlier view.
        dedupTracker = DedupTracker()
        recyclerView.adapter = adapter
        scrollHandler = HomeScrollHandler(this, null)
        recyclerView.addOnScrollListener(ScrollListenerWrapper(scrollHandler))

        swipeRefreshLayout = view.findViewById(ViewIds.ptr_layout)
        // Must come after swipeRefreshLayout is assigned, since it adjusts that layout.
        updateRefreshOffset()

        tabBar = view.findViewById(ViewIds.salepage_list_tabbar)
        promoteBanner = view.findViewById(ViewIds.shop_brand_view)
        tabbarController.brandBottom = view.findViewById(ViewIds.shop_brand_bottom)

        // The controller borrows the banner and the touch container; the touch listener drives the
        // tab bar through the controller.
        tabbarController.apply {
            promoteBanner = this@CategoryListFragment.promoteBanner
            touchContainer = view.findViewById(ViewIds.touch_detect_container)
            touchContainer.setOnTouchListener(TabbarTouchListener(this))
        }

        // This page offers no filter, only sorting.
        view.findViewById<View>(ViewIds.salepage_list_filter_button).visibility = View.GONE

        orderByButton = view.findViewById(ViewIds.salepage_list_orderby_button)
        orderByButton.setOnClickListener(this::onOrderByButtonClick)
        orderDropdown = view.findViewById(ViewIds.dropdown_order)

        floatingToolbox = view.findViewById(ViewIds.floating_toolbox)
        // Shows the initial sort from the arguments before the presenter reports it through
        // showOrderType.
        orderBy?.run {
            orderByButton.setText(orderTypeString)
        }
        return view
    }

    override fun onDestroyView() {
        // Clears the controller's view references so it holds no views of a destroyed view tree.
        tabbarController.apply {
            promoteBanner = null
            touchContainer = null
            listContainer = null
            brandBottom = null
            tabBar = null
            emptyContainer = null
            headerView = null
            scrollListener = null
        }
        // firstLoad is reset so the next view decides the tab bar again, and the emptied adapter
        // triggers a reload on the next onResume or visibility change.
        firstLoad = false
        adapter.clearItems()
        scrollHandler.reset()
        super.onDestroyView()
    }

    /**
     * Handle event for sale page header
     *
     * @param event A header event
     */
    fun onEventMainThread(event: SalePageHeadClickEvent) {
        val deepLinkRouter = getActivityComponent(activity) as DeepLinkRouter
        // The template is resolved against the configured shop id, and the result, if not null,
        // runs with the activity.
        deepLinkRouter.resolveLayoutTemplate(event.mLayoutTemplateData, AppConfig.instance.getShopId())?.run {
            run(activity)
        }
    }

    /**
     * Pending subscriptions are dropped before reloading the first page; the tracking state is
     * kept.
     */
    override fun onRefresh() {
        disposables.clear()
        presenter!!.loadSalePageList()
    }

    override fun onResume() {
        super.onResume()

        // Inside a parent, loading when empty and tracking wait until this page is visible to the
        // user; standalone, it loads when empty and always tracks.
        parentFragment?.run {
            if (isUserVisible) {
                if (adapter.itemCount == 0) {
                    presenter!!.loadSalePageList()
                }
                trackCategoryScreen()
            }
        } ?: run {
            if (adapter.itemCount == 0) {
                presenter!!.loadSalePageList()
            }
            trackCategoryScreen()
        }
        // Rebinds all items on every resume, even when nothing was loaded.
        adapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("com.torlanix.salepagelistfragment.ga", shouldLogScreen)
    }

    override fun onStart() {
        super.onStart()
        // The radio button at listMode's ordinal is checked, so the radio children must follow
        // ListMode's order.
        listMode?.run {
            radioBanner.check(radioBanner.getChildAt(ordinal).id)
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the EventBus registration in onStart: loading is stopped and header events
        // stop arriving while not started.
        presenter?.stopLoading()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            shouldLogScreen = getBoolean("com.torlanix.salepagelistfragment.ga")
        }
    }

    /**
     * Show shop information
     *
     * @param shopName
     * @param displayInfo Hide or show this shop/brand.
     * @param listMode Style of sale page list.
     */
    override fun showShopInfo(shopName: String, displayInfo: String, listMode: String) {
        // The category's display name arrives here, so tracking can only send from this point on.
        categoryName = shopName
        trackCategoryScreen()
        // Only the exact value "Hide" hides the list behind the empty image; any other value shows
        // the list.
        if (displayInfo == "Hide") {
            recyclerView.visibility = View.GONE
            emptyView.setEmptyImage(R.drawable.bg_null_category)
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }

        // The server's mode is used only when neither the arguments nor a radio choice set
        // listMode. For example, with no listMode argument and a non-empty server value, it is
        // mapped by ListMode.getListMode and the matching radio button is checked.
        if (this.listMode == null
            && listMode.isNotEmpty()) {
            this.listMode = ListMode.getListMode(listMode)
            radioBanner.check(radioBanner.getChildAt(this.listMode!!.ordinal).id)
        }
    }

    /**
     * presenter and dedupTracker are null if this runs before onCreate or onCreateView; the safe
     * calls then skip them.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isVisibleToUser) {
            // An empty page loads now; a populated one clears the tracking state and rebinds, so
            // visible items are processed again.
            if (adapter.itemCount == 0) {
                presenter?.loadSalePageList()
            } else {
                dedupTracker?.clear()
                pendingPositions.clear()
                adapter.notifyDataSetChanged()
            }
            trackCategoryScreen()
        }
    }
}
