/*
 * Hosts a shop's main screen, made of a header, a sliding tab strip, a paged content area, a brand
 * view and a floating toolbox. onCreateView builds the pager adapter and wires snackbar events to
 * the toolbox. onResume starts coroutine loads for the brand customization, any pending tab and
 * the shop introduction data (lansaVio). When the introduction data is present and
 * hasShopIntroLoaded is set, applyLansaVio rebuilds the adapter's tabs, saves shop values to
 * shared preferences and binds the tab strip to the pager. onCreateView must run before onResume
 * or any loader, since the view getters and mPagerAdapter depend on rootView and the adapter being
 * set.
 */
package com.torlanix.shopapp

import app.core.BottomNavHelper
import com.torlanix.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.shopinfo.LansaVio
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.shopapp.PagerAdapterHolder.TabType
import com.torlanix.ui.ShopBrandView
import com.torlanix.ui.home.HomeViewPager

import app.analytics2.GaEventTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject


import kotlinx.coroutines.launch

import o2.ShopConfig
import o2.ShopType

import app.theme.Elevation

import de.greenrobot.event.EventBus

import y3.logError

/**
 * Keeps the shop data it loads in fields, so onResume and the coroutine loaders can tell what is
 * already cached.
 */
class ShopMainFragmentV2 : ActionBarFragment() {

    private lateinit var rootView: View
    private var o2oBanner: O2OBannerView? = null
    private lateinit var mPagerAdapter: ShopMainPagerAdapter
    /**
     * Set in onCreateView and cleared in onDestroyView; pageChangeListener treats null as having
     * no pages to report.
     */
    private var pagerAdapterWrapper: PagerAdapterHolder? = null
    private var isDestroyed: Boolean = false

    internal var hasShopIntroLoaded: Boolean = false
    private var lansaVio: LansaVio? = null

    /**
     * A tab key waiting to be applied to the brand view, once customizeBrandData is available;
     * loadPendingTab consumes and clears it.
     */
    private var pendingTabKey: String? = null

    private var customizeBrandData: CustomizeBrandData? = null

    internal var walletItemView: WalletSidebarView? = null
    private var viewLifecycleBinder: SidebarLifecycleBinder? = null

    /**
     * Each of these getters calls findViewById on every access, so they can only be used after
     * rootView is inflated.
     */
    private val slidingTabLayout: SlidingTabLayout get() = rootView.findViewById<SlidingTabLayout>(R.id.shop_home_slidingtab)
    private val headerView: View get() = rootView.findViewById<View>(R.id.shop_main_header)
    private val pager: HomeViewPager get() = rootView.findViewById<HomeViewPager>(R.id.shop_main_pager)
    private val brandLayout: ShopBrandView get() = rootView.findViewById<ShopBrandView>(R.id.shop_brand_layout)
    private val floatingToolbox: FloatingToolbox get() = rootView.findViewById<FloatingToolbox>(R.id.shop_main_floating_toolbox)

    private val viewModel: ShopMainViewModel by lazy { ShopMainViewModel() }

    private val presenterFactory: FragmentLoaderHelper = FragmentLoaderHelper(this)

    override fun getToolbarLevel(): Elevation = Elevation.LevelZero

    /**
     * Builds the wallet sidebar and attaches it through messageHelper only while the fragment is
     * still added to its activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val sidebarView = WalletSidebarView(requireContext())
        this.walletItemView = sidebarView
        sidebarView.setWalletItemClickListener(WalletItemClickHandler(this))
        if (isAdded) {
            messageHelper.attachSidebar(sidebarView, activity)
        }
    }

    /**
     * The binder is created here so that onCreateView can bind it to viewLifecycleOwner, which
     * exists only once a view is being created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewLifecycleBinder = presenterFactory.createBinder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.rootView = inflater.inflate(R.layout.shop_main_layout_v2, container, false)
        viewLifecycleBinder?.bind(viewLifecycleOwner)

        // Clearing the scroll flags keeps the header fixed instead of collapsing with the
        // scrolling content.
        if (ShopConfig.getLayoutSettings().isHeaderScrollDisabled) {
            // Fix App bar behavior
            (headerView.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }

        // FAMILY and PX shops each use their own O2O banner; other types leave o2oBanner null, so
        // the onResume call on it does nothing.
        when (ShopConfig.shopType) {
            ShopType.FAMILY -> {
                o2oBanner = rootView.findViewById(R.id.shop_o2o_banner_family)
            }
            ShopType.PX -> {
                o2oBanner = rootView.findViewById(R.id.shop_o2o_banner_px)
            }
            else -> {
                this.brandLayout.setNavigatorActivity(activity)
            }
        }

        // With zero or one configured tab the strip is hidden and gets no listener; onResume and
        // applyLansaVio still call pageChangeListener directly.
        if (ShopConfig.getTabConfigs().keys.size <= 1) {
            this.slidingTabLayout.visibility = View.GONE
        } else {
            this.slidingTabLayout.setOnPageChangeListener(pageChangeListener)
        }

        // The replay subject delivers every past snackbar event to late observers, and observeOn
        // moves handling to the main thread for the view animations.
        val snackBarSubject = ReplaySubject.create<SnackbarEvent>()
        val snackBarEventObserver = snackBarSubject.observeOn(AndroidSchedulers.mainThread())
        snackBarEventObserver.doOnNext(
            SnackbarHandler {
                // Raises the toolbox by the snackbar's height, so a 48px snackbar gives
                // translationY of -48; on dismiss it returns to -16.
                if (it.isShowing) {
                    //snackbar show
                    floatingToolbox.animate().translationY(-it.snackbar.view.height.toFloat())
                        .setDuration(300).setInterpolator(DecelerateInterpolator()).start()
                } else {
                    //snackbar dismiss
                    floatingToolbox.animate().translationY(-16f)
                        .setDuration(300).setInterpolator(DecelerateInterpolator()).start()
                }
            }
        ).subscribe()
        // The adapter receives the subject, so its pages can publish snackbar show and dismiss
        // events.
        mPagerAdapter = ShopMainPagerAdapter(requireContext(), childFragmentManager).also {
            it.snackBarSubject = snackBarSubject
        }

        this.pagerAdapterWrapper = PagerAdapterHolder(mPagerAdapter)
        // Keeps two pages on each side of the current one alive, so they are not recreated when
        // the user switches tabs nearby.
        pager.offscreenPageLimit = 2
        pager.adapter = mPagerAdapter
        // Registered here and unregistered in onDestroyView, so event delivery follows the view's
        // lifetime.
        EventBus.getDefault().register(this)

        Elevation.elevate(slidingTabLayout, Elevation.LevelOne)
        Elevation.elevate(headerView, Elevation.LevelOne)
        // This only takes effect when the sidebar already exists, as when the view is recreated
        // while the fragment instance is kept; on first creation onActivityCreated runs
        // afterwards.
        walletItemView?.setWalletItemClickListener(WalletItemClickHandler(this))

        val helper = DebugPreferences(requireContext())
        if (helper.isDebugMenuEnabled) {
            floatingToolbox.setHiddenLongClickListener(DebugMenuLongClickHandler(this))
        }

        return rootView
    }

    /**
     * Nulling the wrapper makes pageChangeListener return early for any call that arrives after
     * the view is gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        isDestroyed = true
        pagerAdapterWrapper = null
        super.onDestroyView()
    }

    /**
     * EventBus delivers posted String events to this method on the main thread.
     */
    fun onEventMainThread(event: String?) {
        if (event != null) {
            tag
        }
    }

    override fun onResume() {
        super.onResume()
        BottomNavHelper.updateSelectedTab(activity)
        if (ShopConfig.shopType != ShopType.NONE) {
            // Without brand data, loadCustomizeBrand fetches it and then applies any pending tab;
            // with it cached, the pending tab is applied right away.
            if (customizeBrandData == null) {
                loadCustomizeBrand()
            } else if (!pendingTabKey.isNullOrEmpty()) {
                pendingTabKey?.let { loadPendingTab(it) }
            }
        } else {
            // Shops of type NONE skip the brand fetch; they only show the brand view when enabled
            // and slide the header in until the intro is loaded.
            if (ShopConfig.isBrandViewEnabled()) {
                this.brandLayout.visibility = View.VISIBLE
            }
            if (!hasShopIntroLoaded) {
                scheduleSlideInAnimation()
            }
        }

        this.o2oBanner?.onResume()
        // The introduction is fetched only while no ShopIntroduceEntity is cached; a failed load
        // is logged and tried again on the next resume.
        val hasCachedShopIntro = lansaVio?.ShopIntroduceEntity != null
        if (!hasCachedShopIntro) {
            lifecycleScope.launch {
                runCatching {
                    lansaVio = viewModel.loadLansaVio()
                    applyLansaVio()
                }.onFailure {
                    it.logError()
                }
            }
        }
        // The pager does not report the page already showing, so the current page's analytics are
        // sent by hand on each resume.
        pageChangeListener.onPageSelected(pager.currentItem)
        // Any failure of the wallet check is caught by runCatching and dropped.
        if (ShopConfig.isPxMainPageEnabled()) {
            lifecycleScope.launch {
                runCatching {
                    WalletChecker(requireContext()).check()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        logDebug(currentScreenName)
    }

    private var currentScreenName: String

    /**
     * Starts as the homepage screen name, so onStart logs a value before any page has been
     * selected.
     */
    init {
        currentScreenName = GaEventTracker.getHomepageScreenName()
    }

    /**
     * Maps the selected tab type to a screen name and analytics events. PromotionList and the CMS
     * custom pages keep the previous currentScreenName, so switching from Location to
     * PromotionList tracks the Location screen name again.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            val adapter = pagerAdapterWrapper
            // Returns when the view is destroyed (wrapper null) or the adapter has no tabs yet.
            if (adapter == null || adapter.adapter.tabs.isEmpty()) {
                return
            }

            // getOrNull yields null for a position past the tab list, which reaches the empty else
            // branch.
            when (pagerAdapterWrapper?.adapter?.tabs?.getOrNull(position)) {
                TabType.Home -> {
                    currentScreenName = GaEventTracker.getHomepageScreenName()
                    GaEventTracker.logViewScreen(getString(R.string.fa_home), null, null, false)
                    trackTabSelected(getString(R.string.fa_home), position)
                }
                TabType.SalePageList -> {
                    currentScreenName = getString(R.string.ga_screen_name_shop_main_tab_salepage_list)
                    trackTabSelected(getString(R.string.fa_sale_page_category), position)
                }
                TabType.HotSaleRanking -> {
                    currentScreenName = getString(R.string.ga_screen_name_shop_main_tab_hot_slae_ranking)
                    GaEventTracker.logViewScreen(getString(R.string.fa_hot_sale_ranking), null, null, false)
                    trackTabSelected(getString(R.string.fa_hot_sale_ranking), position)
                }
                TabType.InfoModule -> {
                    currentScreenName = getString(R.string.ga_screen_name_shop_main_tab_infomodule)
                    GaEventTracker.logViewScreen(getString(R.string.fa_info_module), null, null, false)
                    trackTabSelected(getString(R.string.fa_info_module), position)
                }
                TabType.FacebookPage -> {
                    currentScreenName = getString(R.string.ga_screen_name_shop_main_tab_fb_page)
                    GaEventTracker.logViewScreen(getString(R.string.fa_fan_page), null, null, false)
                    trackTabSelected(getString(R.string.fa_fan_page), position)
                }
                TabType.Location -> {
                    currentScreenName = getString(R.string.ga_screen_name_shop_main_tab_location)
                    GaEventTracker.logViewScreen(getString(R.string.fa_store_list), null, null, false)
                    trackTabSelected(getString(R.string.fa_store_list), position)
                }
                TabType.PromotionList -> {
                    GaEventTracker.logViewScreen(getString(R.string.fa_promotion_list), null, null, false)
                    trackTabSelected(getString(R.string.fa_promotion_list), position)
                }
                TabType.CmsCustomPage1, TabType.CmsCustomPage2 -> {
                    trackTabSelected(getString(R.string.fa_custom_page), position)
                }
                else -> {}
            }
            GaEventTracker.trackScreen(currentScreenName)

            (pagerAdapterWrapper?.adapter?.fragments?.getOrNull(position) as? TabListener)?.onTabSelected()
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * On success it stores the brand data, shows the brand view and then applies any tab key that
     * was waiting for that data; failures are only logged.
     */
    private fun loadCustomizeBrand() = lifecycleScope.launch {
        runCatching { viewModel.loadCustomizeBrand() }
            .onSuccess { data ->
                customizeBrandData = data
                brandLayout.visibility = View.VISIBLE
                if (!pendingTabKey.isNullOrEmpty()) {
                    pendingTabKey?.let { loadPendingTab(it) }
                }
            }
            .onFailure {
                it.logError()
            }
    }

    /**
     * The key is cleared before anything suspends, so a later resume cannot apply it twice; the
     * brand data is read once up front, and the brand view is updated only if that value was
     * non-null.
     */
    private fun loadPendingTab(key: String) = lifecycleScope.launch {
        pendingTabKey = null
        val data = customizeBrandData
        runCatching {
            val bookmarkTabIndex = viewModel.loadPendingTab(key)
            if (data != null) {
                brandLayout.updateBrandConfig(
                    data = data,
                    bookmarkTabIndex = bookmarkTabIndex,
                    slidingTabLayout = this@ShopMainFragmentV2.slidingTabLayout,
                    sellerImageLoaderClient = SellerImageLoaderClient(rootView.findViewById(R.id.shop_main_cover_image)),
                    ignoreLogo = ShopConfig.shopType == ShopType.NONE,
                )
            }
        }.onFailure {
            it.logError()
        }
    }

    /**
     * Does nothing unless introduction data is cached and hasShopIntroLoaded is true; both must
     * hold before the tabs are rebuilt.
     */
    internal fun applyLansaVio() {
        val lansaVio = this.lansaVio
        if (lansaVio?.ShopIntroduceEntity != null && this.hasShopIntroLoaded) {

            if (lansaVio != null) {
                // In PX main-page mode the tab strip is hidden and the adapter is reduced to one
                // PXMainPage tab with the key "PXHome".
                if (ShopConfig.isPxMainPageEnabled()) {
                    this.slidingTabLayout.visibility = View.GONE
                    this.pagerAdapterWrapper?.adapter?.apply {
                        lansaVio.ShopIntroduceEntity?.let {
                            // tabKeys, tabs and fragments are cleared together, because the
                            // listener and content descriptions look them up by the same position
                            // index.
                            tabKeys.clear()
                            tabs.clear()
                            fragments.clear()
                            this.lansaVio = lansaVio
                            addTab(TabType.PXMainPage, "PXHome")
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    this.pagerAdapterWrapper?.adapter?.apply {
                        lansaVio.ShopIntroduceEntity?.let {
                            tabKeys.clear()
                            tabs.clear()
                            fragments.clear()
                            this.lansaVio = lansaVio
                            // Tabs are added in the order of the config keys. Unknown keys,
                            // PXMainPage and CMS pages lacking a usable id are skipped, so a
                            // CmsCustomPage1 entry whose CmsCustomPageId is "  " adds no tab.
                            ShopConfig.getTabConfigs().keys.forEach { key ->
                                TabType.fromKey(key)?.let { type ->
                                    if (type == TabType.PXMainPage) return@let
                                    when (type) {
                                        TabType.CmsCustomPage1, TabType.CmsCustomPage2 -> {
                                            // Skip custom page tabs without a CmsCustomPageId
                                            val cmsCustomPageId =
                                                (ShopConfig.getTabConfigs()[key] as Map<*, *>?)?.get("CmsCustomPageId") as String?

                                            if (cmsCustomPageId == null || cmsCustomPageId.isBlank()) {
                                                return@let
                                            }
                                        }
                                        else -> {}
                                    }

                                    addTab(type, key)
                                }
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }

            // The rebuilt tab list can change which type sits at the current position, so the
            // selection analytics are sent again.
            pageChangeListener.onPageSelected(pager.currentItem)

            // The shop name is written only when present; return@let skips the write when it is
            // null.
            activity?.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE)?.let {
                it.edit().putString("com.torlanix.shopinfo.key", lansaVio
                    ?.ShopIntroduceEntity?.ShopName ?: return@let).apply()
            }

            // The CRM code is written even when null, and SharedPreferences treats a null string
            // as removing the key.
            activity?.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)?.edit()?.let {
                it.putString(
                    "com.torlanix.shop.onlineCRMCode",
                    lansaVio?.ShopIntroduceEntity?.OnlineCRMCode)
                it.apply()
            }

            // Binding comes after notifyDataSetChanged, so the strip builds its tabs from the
            // updated adapter.
            this.slidingTabLayout.setViewPager(pager)
            EventBus.getDefault().post("onOnlineCRMCodeAvailable")

            val adapter = pagerAdapterWrapper
            if (adapter != null) {
                val tabLayout = slidingTabLayout
                // One content description is set per adapter tab, taken from the adapter tab at
                // the same index.
                for (i in 0 until adapter.adapter.tabs.size) {
                    // Each tab view gets its tab type's name as its content description, or null
                    // when the entry is null.
                    val tabView = tabLayout.getTabView(i)
                    val tabType = adapter.adapter.tabs[i]
                    tabView.contentDescription = tabType?.name
                }
            }
        }
    }

    /**
     * Waits for the first pre-draw so the header has been measured. It then shifts the root up by
     * the header height and animates it back down; a 200px header starts at -200 and reaches 0
     * after 300ms.
     */
    private fun scheduleSlideInAnimation() {
        // Set the initial position of the header
        headerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Remove the listener to avoid repeated animations
                headerView.viewTreeObserver.removeOnPreDrawListener(this)
                // Now we can get the correct height of the header view
                mPagerAdapter.headerHeight = headerView.measuredHeight
                val initialOffset = headerView.measuredHeight.toFloat()
                rootView.translationY = -initialOffset
                // Animate the slide-in
                rootView
                    .animate()
                    .translationYBy(initialOffset)
                    .setDuration(300L)
                    .setInterpolator(DecelerateInterpolator())
                    .apply {
                        this.setListener(SlidingTabRootViewGetter(this@ShopMainFragmentV2))
                    }
                    .start()
                // Returning true lets this frame draw, already at the shifted starting position.
                return true
            }
        })
    }

    /**
     * Always logs the select-content event. The per-position event needs the Firebase logger, and
     * only positions 0 to 2 have a name; position 3 gives an empty name and logs nothing more.
     */
    private fun trackTabSelected(label: String, position: Int) {
        GaEventTracker.logSelectContent(getString(R.string.fa_main_tab_content_type), null, label, getString(R.string.fa_home))
        val session = GaEventTracker.firebaseLogger?.firebaseAnalytics ?: return
        val tabName = when (position) {
            0 -> "home_page_button_tab_1"
            1 -> "home_page_button_tab_2"
            2 -> "home_page_button_tab_3"
            else -> ""
        }
        if (tabName.isNotEmpty()) {
            session.logEvent(tabName, null)
        }
    }
}
