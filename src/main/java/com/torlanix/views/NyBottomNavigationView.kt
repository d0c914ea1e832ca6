/*
 * Builds a five-tab bottom bar (home, trace, shopping cart, search, member zone) inside an
 * Activity that is also its LifecycleOwner. The constructor inflates the layout and restores the
 * last stored tab from private preferences. It then labels each item, attaches count badges to the
 * trace and cart items through live-data observers, and decides once whether the member-zone item
 * gets an "N" badge. Taps go through onClick, which ignores repeats within a second, logs through
 * GaEventTracker, stores the chosen tab for the next construction and opens the target page unless
 * it is already the current fragment.
 */
package com.torlanix.views

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import com.torlanix.R
import app.core.ShopApp
import app.core.StringResources
import app.core.ViewIds
import app.analytics2.GaEventTracker
import app.cms.config.AppConfig
import app.cms.config.module.ModuleType
import app.display.CallbackHost
import app.display.FavoriteStore
import app.navigation.PageNavigator
import app.theme.setIconFont
import app.core.content.ContentFragment
import app.zenmetix.MemberType
import app.brivanor.data.BrivaNorFragment
import app.action.wrapper.ActivityNavigator
import app.search.history.SearchFragment
import com.torlanix.trace.pager.TraceListTabFragment as TraceFragment
import app.ui.radio.Navigator.createPromotionRoute
import app.core.util.findItemView
import app.coupon.NavigationTab
import app.coupon.ShoppingCartBadgeObserver
import app.coupon.TraceSalePageListBadgeObserver
import util.StringUtils

class NyBottomNavigationView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), View.OnClickListener {

    // Item views are found lazily on first access, which in init comes only after the layout is
    // inflated; the non-null View type means a missing id fails on that first access.
    private val homeItem: View by lazy { findViewById<View>(ViewIds.navigation_home) }
    private val traceItem: View by lazy { findViewById<View>(ViewIds.navigation_trace) }
    private val shoppingCartItem: View by lazy { findViewById<View>(ViewIds.navigation_shoppingcart) }
    private val searchItem: View by lazy { findViewById<View>(ViewIds.navigation_search) }
    private val brivaNorItem: View by lazy { findViewById<View>(ViewIds.navigation_brivanor) }

    @VisibleForTesting
    val home: View
        get() = homeItem

    val trace: View
        get() = traceItem

    val brivaNor: View
        get() = brivaNorItem

    val search: View
        get() = searchItem

    val shoppingCart: View
        get() = shoppingCartItem

    // Both are assigned in init before the observers that receive this view are registered, and
    // being internal, they can be reached by code in the same module.
    internal lateinit var traceBadge: Badge
    internal lateinit var shoppingCartBadge: Badge
    private lateinit var brivaNorBadge: Badge

    // Time in milliseconds of the last accepted click; starting at 0 lets the first click always
    // pass the one-second check in onClick.
    @VisibleForTesting
    var lastClickTime: Long = 0

    init {
        // Inflate the root view
        inflate(context, R.layout.bottom_navigation_view, this)

        // Setup items
        val sp = context.getSharedPreferences(
            "BOTTOM_NAVIGATION_PREFERENCE",
            Context.MODE_PRIVATE
        )
        // The default, and any stored value that matches none of the four ids below, selects HOME.
        val selectedId = sp.getInt(
            "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
            ViewIds.navigation_home
        )
        // Selection is set before setupItem runs, because setupItem chooses each icon from the
        // icon view's isSelected flag.
        setSelectedItem(
            when (selectedId) {
                ViewIds.navigation_trace -> NavigationTab.TRACE
                ViewIds.navigation_shoppingcart -> NavigationTab.SHOPPING_CART
                ViewIds.navigation_search -> NavigationTab.SEARCH
                ViewIds.navigation_brivanor -> NavigationTab.MEMBER_ZONE
                else -> NavigationTab.HOME
            }
        )

        setupItem(home, NavigationTab.HOME)
        setupItem(trace, NavigationTab.TRACE)
        setupItem(shoppingCart, NavigationTab.SHOPPING_CART)
        setupItem(search, NavigationTab.SEARCH)
        setupItem(brivaNor, NavigationTab.MEMBER_ZONE)

        // Setup favorite item-badge
        traceBadge = QBadgeView(context).apply {
            // Each badge binds to the item's badge placeholder view, with 11 sp text and no
            // shadow; the three badge blocks differ only in the item they target.
            bindTarget(
                this@NyBottomNavigationView.trace.findViewById<View>(
                    ViewIds.bottom_navigation_view_item_badge
                )
            )
            setBadgeTextSize(11f, true)
            setShowShadow(false)
            invalidate()
        }
        // The instance is created and dropped before the shared favoriteCount is observed; the
        // observer holds this view, and the subscription is tied to the Activity's lifecycle
        // through the LifecycleOwner cast.
        FavoriteStore(context)
        FavoriteStore.favoriteCount.observe(
            context as LifecycleOwner,
            TraceSalePageListBadgeObserver(this)
        )

        // Setup shopping-cart item-badge
        shoppingCartBadge = QBadgeView(context).apply {
            bindTarget(
                this@NyBottomNavigationView.shoppingCart.findViewById<View>(
                    ViewIds.bottom_navigation_view_item_badge
                )
            )
            setBadgeTextSize(11f, true)
            setShowShadow(false)
            invalidate()
        }

        // Cart count changes arrive through CallbackHost.liveData, bound to the same lifecycle as
        // the favorite count.
        CallbackHost.liveData.observe(
            context as LifecycleOwner,
            ShoppingCartBadgeObserver(this)
        )

        // Setup member-zone item-badge
        brivaNorBadge = QBadgeView(context).apply {
            bindTarget(
                this@NyBottomNavigationView.brivaNor.findViewById<View>(
                    ViewIds.bottom_navigation_view_item_badge
                )
            )
            setBadgeTextSize(11f, true)
            setShowShadow(false)
            invalidate()
        }
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        var showBrivaNorBadge = false
        // The member-zone badge is decided only here, so a later login or member-type change shows
        // only when a new bar is built.
        if (StringUtils.isLoggedIn()) {
            // Kotlin binds && tighter than ||, so the second branch below reads as (member module
            // on and type Normal) or (location-member module on and type not LocationVip). For
            // example, with the member module off, location-member on and an empty stored type,
            // the first test fails, the second passes, and the badge shows "N".
            if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule) && sharedPref.getString(
                    "com.login.member.typedef",
                    ""
                ).isEmpty()
            ) {
                // 狀況一: 會員初始化
                showBrivaNorBadge = true
            } else if (
                AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule) &&
                sharedPref.getString("com.login.member.typedef", "").equals(
                    MemberType.Normal.getName(), ignoreCase = true
                ) || AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationMember) &&
                !sharedPref.getString("com.login.member.typedef", "").equals(
                    MemberType.LocationVip.getName(), ignoreCase = true
                )
            ) {
                // 狀況二: 商店: 不為VIP 會員 (或無會員資料)
                showBrivaNorBadge = true
            }
        }
        // The badge is redrawn with "N" when shown; otherwise its text is set to null.
        if (showBrivaNorBadge) {
            (brivaNorBadge as QBadgeView).apply {
                setBadgeText("N")
                invalidate()
            }
        } else {
            (brivaNorBadge as QBadgeView).setBadgeText(null)
        }
        ((context as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        ))
    }

    @StringRes
    private fun getIconRes(id: NavigationTab): Int {
        return when (id) {
            NavigationTab.HOME -> {
                StringResources.icon_home
            }
            NavigationTab.TRACE -> {
                StringResources.icon_common_fav
            }
            NavigationTab.SHOPPING_CART -> {
                StringResources.icon_cart
            }
            NavigationTab.SEARCH -> {
                StringResources.icon_common_search
            }
            NavigationTab.MEMBER_ZONE -> {
                StringResources.icon_account
            }
        }
    }

    @StringRes
    private fun getSelectedIconRes(id: NavigationTab): Int {
        return when (id) {
            NavigationTab.HOME -> {
                StringResources.icon_home_solid
            }
            NavigationTab.TRACE -> {
                StringResources.icon_common_fav_active
            }
            NavigationTab.SHOPPING_CART -> {
                StringResources.icon_cart_solid
            }
            NavigationTab.SEARCH -> {
                StringResources.icon_search_solid
            }
            NavigationTab.MEMBER_ZONE -> {
                StringResources.icon_account_solid
            }
        }
    }

    // Wires one item: a content description from the application context, this view as click
    // handler, the icon font with a selected or plain icon, and the visible label. It does not
    // change which tab is selected.
    fun setupItem(item: View, id: NavigationTab) {
        val contentDescription = when (id) {
            NavigationTab.HOME -> {
                ShopApp.context.getString(StringResources.content_des_bottom_navi_home)
            }
            NavigationTab.TRACE -> {
                ShopApp.context.getString(StringResources.content_des_bottom_navi_favorite)
            }
            NavigationTab.SHOPPING_CART -> {
                ShopApp.context.getString(StringResources.content_des_bottom_navi_cart)
            }
            NavigationTab.SEARCH -> {
                ShopApp.context.getString(StringResources.content_des_bottom_navi_search)
            }
            NavigationTab.MEMBER_ZONE -> {
                ShopApp.context.getString(StringResources.content_des_bottom_navi_member)
            }
        }
        item.contentDescription = contentDescription
        item.setOnClickListener(this)

        // item.icon
        (item.findViewById<View>(ViewIds.bottom_navigation_view_item_icon) as TextView?)?.let {
            it.setIconFont()
            // isSelected here comes from setSelectedItem, which init runs before the setupItem
            // calls.
            it.text = if (it.isSelected) {
                it.context.getText(getSelectedIconRes(id))
            } else {
                it.context.getText(getIconRes(id))
            }
        }

        // item.text
        (
            item.findViewById<View>(
                ViewIds.bottom_navigation_view_item_text
            ) as TextView?
            )?.text =
            when (id) {
                NavigationTab.HOME -> {
                    context.getString(StringResources.bottom_navigation_home)
                }
                NavigationTab.TRACE -> {
                    context.getString(StringResources.bottom_navigation_trace)
                }
                NavigationTab.SHOPPING_CART -> {
                    context.getString(StringResources.bottom_navigation_shopping_cart)
                }
                NavigationTab.SEARCH -> {
                    context.getString(StringResources.bottom_navigation_search)
                }
                NavigationTab.MEMBER_ZONE -> {
                    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                    // If either member module is enabled, the member title string is used; with
                    // both disabled, the other title is used.
                    if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationMember) ||
                        AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule)
                    ) {
                        context.getString(StringResources.brivanor_actionbar_title)
                    } else {
                        context.getString(StringResources.actionbar_title_brivanor)
                    }
                }
            }
    }

    // Clears the selected flag and writes the plain icon into the view that findItemView returns,
    // undoing what setSelectedItem does for the same tab.
    private fun deselectItem(id: NavigationTab) {
        val item = findItemView(this, id)
        item.isSelected = false
        item.text = item.context.getText(getIconRes(id))
    }

    /** The wallet tab's action; this navigation has no wallet tab (the shop has no wallet), so it is only kept. */
    private var walletPageClickListener: (() -> Unit)? = null

    fun setOnWalletPageClickListener(listener: () -> Unit) {
        walletPageClickListener = listener
    }

    // Only stores the tab and navigates; it never calls setSelectedItem, so the highlighted tab
    // changes only when that is called or a new bar is built.
    override fun onClick(v: View?) {
        // Avoid clicking too fast
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return
        }
        lastClickTime = System.currentTimeMillis()

        v?.let {
            when (v.id) {
                ViewIds.navigation_home -> {
                    // Every tab except the cart logs the tap and then stores its NavigationTab
                    // value with a synchronous commit(), so the bar built on the next page
                    // restores that tab in init.
                    GaEventTracker.logResultWay(context.getString(StringResources.fa_home), context.getString(StringResources.fa_tab_bar), null, null)
                    // 首頁
                    // 這邊設計要選到哪個 item, 就佔持哪個preference
                    context.getSharedPreferences(
                        "BOTTOM_NAVIGATION_PREFERENCE",
                        Context.MODE_PRIVATE
                    ).edit().putInt(
                        "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
                        NavigationTab.HOME.value
                    ).commit()
                    // If context is not an Activity, currentFragment is null, fails the is check,
                    // and the homepage always opens.
                    val currentFragment = (context as? Activity)?.let { StringUtils.getCurrentFragment(it) }
                    if (currentFragment !is ContentFragment) {
                        PageNavigator.openHomepage(context)
                    }
                }
                ViewIds.navigation_trace -> {
                    GaEventTracker.logResultWay(context.getString(StringResources.fa_wish_list), context.getString(StringResources.fa_tab_bar), null, null)
                    // 追蹤
                    // 設定目前bottom tab的位置
                    context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID", NavigationTab.TRACE.value)
                        .commit()
                    val currentFragment = (context as? Activity)?.let { StringUtils.getCurrentFragment(it) }
                    if (currentFragment !is TraceFragment) {
                        // The trace page is opened with loadHomeBtn set to false in its extras.
                        val bundle: Bundle = Bundle().apply { putBoolean("com.torlanix.extra.loadHomeBtn", false) }
                        ActivityNavigator.set(TraceFragment::class.java)
                            .apply { extras = bundle }
                            .run(context)
                    }
                }
                ViewIds.navigation_search -> {
                    GaEventTracker.logResultWay(context.getString(StringResources.fa_search), context.getString(StringResources.fa_tab_bar), null, null)
                    context.getSharedPreferences(
                        "BOTTOM_NAVIGATION_PREFERENCE",
                        Context.MODE_PRIVATE
                    ).edit().putInt(
                        "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
                        NavigationTab.SEARCH.value
                    ).commit()
                    val currentFragment = (context as? Activity)?.let { StringUtils.getCurrentFragment(it) }
                    if (currentFragment !is SearchFragment) {
                        PageNavigator.openSearch(context)
                    }
                }
                // The cart tab neither stores a selection nor checks the current fragment, so
                // every accepted tap opens the cart, even from the cart.
                ViewIds.navigation_shoppingcart -> {
                    GaEventTracker.logResultWay(context.getString(StringResources.fa_shopping_cart), context.getString(StringResources.fa_tab_bar), null, null)
                    PageNavigator.openShoppingCart(context)
                }
                ViewIds.navigation_brivanor -> {
                    GaEventTracker.logResultWay(context.getString(StringResources.fa_vip_member), context.getString(StringResources.fa_tab_bar), null, null)
                    context.getSharedPreferences(
                        "BOTTOM_NAVIGATION_PREFERENCE",
                        Context.MODE_PRIVATE
                    ).edit().putInt(
                        "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
                        NavigationTab.MEMBER_ZONE.value
                    ).commit()
                    val currentFragment = (context as? Activity)?.let { StringUtils.getCurrentFragment(it) }
                    if (currentFragment !is BrivaNorFragment) {
                        // Logged-in users go to the promotion route; others go to login, which
                        // comes back to the member zone.
                        if (StringUtils.isLoggedIn()) {
                            val router = createPromotionRoute()
                            router.run(context)
                        } else {
                            PageNavigator.loginTarget(BrivaNorFragment::class.java.name, null)
                                .open(context)
                        }
                    }
                }
            }
        }
    }

    // Clears all five tabs first and then marks one, so exactly one item ends up selected even
    // when the same tab is chosen again; doing the steps in reverse order would clear the new
    // selection for that tab.
    fun setSelectedItem(selectedId: NavigationTab) {
        deselectItem(NavigationTab.HOME)
        deselectItem(NavigationTab.TRACE)
        deselectItem(NavigationTab.SHOPPING_CART)
        deselectItem(NavigationTab.SEARCH)
        deselectItem(NavigationTab.MEMBER_ZONE)

        val item = findItemView(this, selectedId)
        item.isSelected = true

        item.text = item.context.getText(getSelectedIconRes(selectedId))
    }
}
