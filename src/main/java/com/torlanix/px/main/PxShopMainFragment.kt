/*
 * Hosts a pager of shop pages under a tab bar, built from the configured pages whose type is known
 * to ShopHelper.Page. Taps on a tab go through a touch listener. Depending on the page code, the
 * tap scrolls the pager, opens an external browser, navigates to a store route or opens retail
 * store selection. Selecting a tab restyles it, writes a page type to ServiceDataSource and
 * reports a tab view. The page type changes are observed by StoreChangeHandler, which scrolls back
 * to the matching tab. Three flags (firstResume, homeSelected, retailStorePending) coordinate
 * onViewCreated, onResume, the tab listener and the observer.
 */
package com.torlanix.px.main

import app.analytics.AnalyticsFacade
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.selectstore.tabs.SelectRetailStoreFragment
import config.PageConfig
import databinding.PxShopMainBinding
import px.PageType
import com.torlanix.R
import router.ServiceRouteFactory
import xo.RouteFactory
import config.ServiceConfigProvider
import o2.ShopConfig
import datasource.ServiceDataSource
import shop.ShopHelper
import tabs.PxHomePagerAdapter
import tabs.ScrollToTabTask
import tabs.TouchClickListener

class PxShopMainFragment : Fragment() {

    companion object {
        /**
         * Fallback tab index used when no visible page is of the Home type.
         */
        private const val ZERO_VALUE = 0

        /**
         * Declared inside the companion as an extension so it can read the private adapter. The
         * index must be valid for both adapter.items and pageAt.
         */
        private fun PxShopMainFragment.trackTabView(context: Context, index: Int) {
            AnalyticsFacade.getInstance().trackEvent(
                adapter.pageAt(index).value,
                adapter.items[index].code,
                adapter.items[index].name,
                context.getString(R.string.fa_home),
                null,
                null,
            )
        }
    }

    private lateinit var binding: PxShopMainBinding
    private lateinit var adapter: PxHomePagerAdapter
    /**
     * Set when the Home tab is selected and cleared by the next StoreChangeHandler call, so the
     * RetailStore type that Home writes does not trigger a scroll.
     */
    private var homeSelected: Boolean = false
    /**
     * Set just before navigating to retail store selection. The onResume that follows the return
     * clears it and restores the tab for whatever page type is current then.
     */
    private var retailStorePending: Boolean = false
    private val shopHelper: ShopHelper by lazy { ShopHelper(requireContext()) }
    /**
     * True until the first onResume. onViewCreated and StoreChangeHandler use it to tell a first
     * launch from a later one.
     */
    private var firstResume = true

    private fun getHomeTabIndex(): Int {
        // Visible pages [Normal, Home] give 1. A list with no Home page gives -1, which is
        // replaced by 0.
        var index = getVisibleTabs().indexOfFirst { it.type == ShopHelper.Page.Home.value }
        if (index < 0) {
            index = ZERO_VALUE
        }
        return index
    }

    /**
     * Re-reads the configuration on every call. Positions from this list are used as pager and tab
     * positions because adapter.items is filled from the same list in onViewCreated.
     */
    private fun getVisibleTabs(): List<PageConfig> = ServiceConfigProvider.getInstance(binding.root.context).pages
        .filter { ShopHelper.Page.findByType(it.type) != ShopHelper.Page.UnKnown }

    private fun getTabIndex(pageType: PageType): Int {
        val index = getVisibleTabs().indexOfFirst { it.type == pageType.value }
        // A page type that has no visible tab falls back to the Home tab.
        return if (index >= 0) index else getHomeTabIndex()
    }

    private fun openRetailStoreSelect() {
        retailStorePending = true

        // The page type is written before navigation, so the observer and onResume see RetailStore
        // while the selection screen is open.
        ServiceDataSource.setPageType(PageType.RetailStore)
        RouteFactory.from(shopHelper.routeFor(ShopHelper.Page.RetailStore)).navigate(activity)
    }

    private fun scrollToTab(index: Int) {
        // Posting defers the scroll until the pager has run its pending layout work on the UI
        // thread.
        binding.pxShopMainViewPager.post(ScrollToTabTask(this, index))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.shop_main_layout_px, container, false)
        binding = PxShopMainBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag, because onViewCreated has already chosen the
        // starting tab.
        if (firstResume) {
            firstResume = false
        } else if (retailStorePending) {
            retailStorePending = false
            if (ServiceDataSource.currentPageType() != PageType.RetailStore) {
                scrollToTab(getTabIndex(ServiceDataSource.currentPageType()))
            }
        } else if (ShopConfig.isPxEnabled() && ServiceDataSource.currentPageType() == PageType.RetailStore) {
            if (ServiceConfigProvider.getInstance(binding.root.context).hasRetailStore) {
                openRetailStoreSelect()
            }
            scrollToTab(getHomeTabIndex())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // VIEW PAGER
        with(binding.pxShopMainViewPager) {
            // Swiping is off, so pages change only through tab taps and scrollToTab.
            isUserInputEnabled = false
            adapter = PxHomePagerAdapter(this@PxShopMainFragment).also {
                this@PxShopMainFragment.adapter = it
                val list = getVisibleTabs()
                it.items.clear()
                it.items.addAll(list)
                if (it.items.size > 0) {
                    // Keeps every page alive. The size check matters because ViewPager2 rejects a
                    // limit of 0.
                    offscreenPageLimit = it.items.size
                }
            }
        }
        // TAB BAR
        TabLayoutMediator(
            binding.pxShopMainTab,
            binding.pxShopMainViewPager,
            TabConfigurator(this, view),
        ).attach()
        binding.pxShopMainTab
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val textView = tab.customView as? TextView
                    textView?.setTextColor(Color.WHITE)
                    (textView?.background as? GradientDrawable)?.setColor(
                        if (this@PxShopMainFragment.adapter.items[tab.position].color.isNotEmpty()) {
                            Color.parseColor(
                                this@PxShopMainFragment.adapter.items[tab.position].color,
                            )
                        } else {
                            Color.parseColor("#666666")
                        },
                    )

                    // Only the selected style sets a fill colour. An empty colour string gets the
                    // gray default.
                    val selectedPage = this@PxShopMainFragment.adapter.pageAt(tab.position)
                    if (selectedPage == ShopHelper.Page.Home) {
                        homeSelected = true
                    }
                    // The Home tab stands for the RetailStore page type, not a type of its own.
                    val pageType = if (selectedPage == ShopHelper.Page.Home) {
                        PageType.RetailStore
                    } else {
                        PageType.fromValue(selectedPage.value)
                    }
                    ServiceDataSource.setPageType(pageType)

                    this@PxShopMainFragment.trackTabView(view.context, tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val textView = tab.customView as? TextView
                    // Resets the tab to 15sp black text on white.
                    textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    textView?.setTextColor(Color.BLACK)
                    (textView?.background as? GradientDrawable)?.setColor(Color.WHITE)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // no-op
                }
            })
        // Tabs are matched to touchables by position, so the tab bar must expose at least tabCount
        // touchable views in tab order.
        repeat(times = binding.pxShopMainTab.tabCount) {
            val pageCode = adapter.items[it].code
            val action = {
                this@PxShopMainFragment.trackTabView(view.context, it)
                if (!shopHelper.hasPageCode(pageCode)) {
                    val shop = shopHelper.getInitialShop()
                    val init = shop.pages.firstOrNull { page ->
                        page.code == pageCode
                    }
                    if (init != null) {
                        if (ShopHelper.Page.findByType(init.type) == ShopHelper.Page.Normal) {
                            shopHelper.openExternalBrowser {
                                this@PxShopMainFragment.scrollToTab(it)
                            }
                        } else {
                            this@PxShopMainFragment.scrollToTab(it)
                        }
                    } else {
                        this@PxShopMainFragment.scrollToTab(it)
                    }
                } else if (shopHelper.isStoreCode(pageCode)) {
                    ServiceRouteFactory.createRoute(
                        0,
                        shopHelper.getStoreRouteArgument(pageCode),
                        SelectRetailStoreFragment.TabType.defaultTabTypes,
                    ).navigate(activity)
                } else {
                    // Any other known code opens retail store selection and parks the pager on
                    // Home.
                    openRetailStoreSelect()
                    scrollToTab(getHomeTabIndex())
                }
            }
            binding.pxShopMainTab.touchables[it].setOnTouchListener(
                TouchClickListener(action),
            )
        }
        // Bound to the view lifecycle, so the observer is dropped with the view and added again
        // when the view is recreated.
        ServiceDataSource.pageTypeChanges()
            .observe(
                viewLifecycleOwner,
                Observer(StoreChangeHandler(this)),
            )
        // A fresh fragment still has firstResume set and starts on Home. A recreated view restores
        // the current type's tab, unless that type is RetailStore without retail store support.
        if (!firstResume &&
            ((ServiceDataSource.currentPageType() != PageType.RetailStore) ||
                ServiceConfigProvider.getInstance(binding.root.context).hasRetailStore)
        ) {
            scrollToTab(getTabIndex(ServiceDataSource.currentPageType()))
        } else {
            scrollToTab(getHomeTabIndex())
        }
    }

    // Follows page type changes made outside the tab bar, unless the Home tab itself caused them.
    class StoreChangeHandler(
        private val fragment: PxShopMainFragment,
    ) : (PageType) -> Unit {
        override fun invoke(pageType: PageType) {
            // Changes before the first resume are ignored. After it, one change following a Home
            // selection is consumed, and RetailStore changes never move the pager.
            if (!fragment.firstResume) {
                if (fragment.homeSelected) {
                    fragment.homeSelected = false
                } else {
                    if (pageType.value != PageType.RetailStore.value) {
                        fragment.scrollToTab(fragment.getTabIndex(pageType))
                    } else {
                        // no-op
                    }
                }
            } else {
                // First launch
            }
        }
    }
}
