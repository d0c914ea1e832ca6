/*
 * Shows a sidebar navigation screen: the fragment sets up a toolbar and a RecyclerView of sidebar
 * items, watches the NavigationViewModel's LiveData streams, and turns item clicks into routes,
 * dialogs or started activities. Loaded data reaches the screen through the observers registered
 * in onViewCreated, and clicks come back through the adapter listeners set in onStart, into
 * onNavigate and then navigateToFragment. onResume compares the displayed list with the current
 * shop configuration and asks the view model to reload when they disagree. Scroll position,
 * expanded rows and selection are saved to the shared SidebarScrollState object in onStop, and a
 * needRefresh flag on SidebarScrollState or SidebarStateCompanion requests a full reload on the
 * next resume.
 */
package com.torlanix.navigationpage

import action.NavigationAction
import alert.LoginAlert
import analytics.AnalyticsTracker
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.SidebarClickHandler
import appcontext.AppContextProvider
import base.R as BaseR
import cart.CartDataStore
import clicklistener.NavigationClickListener
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.web.FanPageWebFragment
import com.torlanix.web.WebViewContentActivity
import config.AppConfigStorage
import config.AppDataStore
import config.LegacyPrefs
import coupon.CouponRouteBuilder
import coupon.CouponTab
import databinding.ServiceDropDownBinding
import databinding.SidebarLayoutBinding
import deeplink.InAppUrlOpener
import fragmentroute.FragmentRoute
import gototop.GoToTopClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.FragmentLoaderHelper
import loader.SidebarLifecycleBinder
import locale.LocaleConfig
import localeoptions.LocaleOptions
import memberdialog.MemberCardDialog
import memberinfo.EmailLangSettings
import message.MessageType
import module.AppModuleRegistry
import module.RouterProvider
import navigation.ErrorEventObserver
import navigation.GoToTopScrollListener
import navigation.HeaderDataObserver
import navigation.LoadingStateObserver
import navigation.LoginPageObserver
import navigation.MemberSettingPageObserver
import navigation.NavigationDependencies
import navigation.NavigationObserver
import navigation.NavigationSettingsProvider
import navigation.NavigationTarget
import navigation.NavigationViewModel
import navigation.NavigationViewModelFactory
import navigation.RegisterPageObserver
import navigation.ScrollToTopObserver
import navigation.ServiceSelectHandler
import navigation.SidebarDataObserver
import navigation.WalletClickHandler
import navigation.WalletDataObserver
import navigation.showShareDialog
import prefs.PrefKey
import prefs.PrefType
import prefs.PrefsMigration
import routeaction.RouteAction
import router.RouteComposer
import routerimpl.AppRouterImpl
import routes.ArgsRouteBuilder
import routing.NavigationHelper
import routing.RouteFactory
import routing.UrlChecker
import servicedata.ServiceDataSource
import servicetype.ServiceItem
import share.ShareWithBadgeHelper
import sharedprefs.PrefsType
import sharedprefs.SharedPrefsFactory
import shopconfig.NavigationTypeEnum
import shopconfig.ShopConfig
import shoproute.ShopRoutes
import sidebar.LoginInfoProvider
import sidebar.SidebarAdapter
import sidebar.SidebarScrollState
import sidebar.SidebarStateCompanion
import sidebaritem.SidebarItem
import sidebaritem.SidebarLinkItem
import sidebaritem.SidebarSectionItem
import theme.IconDrawableHelper
import theme.ThemeKeys
import theme.ThemeManager
import util.AppUtils
import wallet.WalletSidebarView

class NavigationPageFragment : Fragment() {
    /**
     * Assigned in onCreateView and used by every later lifecycle method, so none of them may run
     * before the view exists.
     */
    lateinit var binding: SidebarLayoutBinding
    /**
     * Assigned in onViewCreated when the RecyclerView is set up, and read back in onStop to save
     * the first visible row and its offset.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * The factory builds each dependency on the application context, so the view model and its
     * stores do not hold on to this fragment's activity.
     */
    val viewModel: NavigationViewModel by viewModels(
        factoryProducer = {
            val context = requireContext()
            val appDataStore = AppDataStore(context.applicationContext)
            val storage = AppConfigStorage.getInstance(context.applicationContext)
            val loginProvider = LoginInfoProvider(storage)
            val cartStore = CartDataStore(context.applicationContext)
            val dependencies = NavigationDependencies(context.applicationContext)
            val settingsProvider = NavigationSettingsProvider(dependencies)
            NavigationViewModelFactory(
                loginProvider, cartStore, appDataStore, storage, settingsProvider
            )
        },
    )

    /**
     * Created lazily on first use, so requireContext is not called until the fragment is attached;
     * onActivityResult is its reader here.
     */
    val memberState by lazy {
        val context = requireContext().applicationContext
        EmailLangSettings(context)
    }

    /**
     * Holds the shop id that was current when the view was created; onResume compares it with the
     * stored current shop id to notice a shop switch.
     */
    var shopId: Int = 0
    var expandAnimator: ValueAnimator? = null
    var collapseAnimator: ValueAnimator? = null

    /**
     * Updated in [onActivityResult] when the login request returns.
     */
    var loginResultFlag = false

    /**
     * Holds the binder made in onCreateView so it stays reachable after binding.
     */
    var sidebarLifecycleBinder: SidebarLifecycleBinder? = null
    var isGoToTopVisible = false

    /**
     * Reused for every sidebar click: onNavigate overwrites all three fields before reading them
     * back. The -1 position and empty name only describe the state before the first click.
     */
    val pendingNavigation = NavigationTarget().apply {
        navigateName = ""
        bundle = Bundle()
        position = -1
    }

    /**
     * A single adapter instance lives as long as the fragment, so its listeners (set in onStart)
     * and itemList outlast view recreation.
     */
    val sidebarAdapter = SidebarAdapter()
    val sidebarModelProvider = FragmentLoaderHelper(this)
    /**
     * Looked up through findViewById on each access rather than cached, so it needs binding to be
     * initialised.
     */
    val progressBar: ProgressBar get() = binding.root.findViewById(R.id.sidebar_progress_bar)
    /**
     * Built lazily on first access; onViewCreated either installs it as the action bar's custom
     * view or only wires its click handler when the service switch is enabled.
     */
    val walletView: WalletSidebarView by lazy { WalletSidebarView(requireContext(), CustomUIScreenType.SideBar, 2) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1233 is handled; results for any other request are passed to super and
        // otherwise ignored.
        if (requestCode == 1233) {
            memberState.apply {
                // Both conditions must hold: the member setting must be enabled and the user
                // logged in. Otherwise the flag keeps its old value and no refresh is requested.
                if (isEnabled() && AppUtils.isLoggedIn()) {
                    loginResultFlag = isSelected()
                    // Reloads member info after the login request returns, so the header reflects
                    // the newly signed-in user.
                    viewModel.refreshMemberInfo(true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SidebarLayoutBinding.inflate(inflater, container, false)
        // A new binder is made each time the view is created and bound to viewLifecycleOwner, so
        // its work follows the view's lifecycle rather than the fragment's, which can outlive
        // several views.
        val lifecycleBinder = sidebarModelProvider.createBinder()
        sidebarLifecycleBinder = lifecycleBinder
        lifecycleBinder.bind(viewLifecycleOwner)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Checks whether the list shape still matches configuration. A SidebarSectionItem should
        // be present exactly when wallet is enabled and configured. Example: wallet turned on but
        // no section item in itemList makes the two values differ, so the list is reloaded.
        val walletLoyaltyEnabled = ShopConfig.isWalletEnabled() &&
                ShopConfig.hasWalletSetting()

        // A null itemList counts as having no such item, because any is skipped and null == true
        // is false.
        val sidebarHasLoyaltyItem =
            sidebarAdapter.itemList?.any { it is SidebarSectionItem } == true

        val needReloadPages = if (walletLoyaltyEnabled != sidebarHasLoyaltyItem) {
            true
        } else {
            // Only consulted when the wallet check agrees: a SidebarLinkItem should exist exactly
            // when the country code maps to Tw and the portal flag is on.
            val isPortal =
                NavigationTypeEnum.from(ShopConfig.getCountryCode()) == NavigationTypeEnum.Tw &&
                        ShopConfig.isPortalEnabled

            val portalExists =
                sidebarAdapter.itemList?.any { it is SidebarLinkItem } == true

            isPortal != portalExists
        }

        // A stale list shape takes priority over every later check. The method reloads, hides the
        // progress bar and returns, so the service and sticky-refresh steps are skipped on this
        // resume.
        if (needReloadPages) {
            viewModel.reloadSidebarList(hasMultipleMemberGroups(), hasMultipleBarcodeGroups())
            closeDrawer()
            return
        }

        // Detects a shop change made elsewhere while the retail store service is selected; other
        // service types never trigger this reload.
        if (ShopConfig.isServiceSwitchEnabled()) {
            val context = requireContext()
            val currentShopId = AppConfigStorage.getInstance(context).getCurrentShopId()

            val currentServiceType = binding.serviceDropDownView.getCurrentServiceType()
            val isServiceDifferent = currentServiceType == ServiceItem.RetailStore && shopId != currentShopId

            if (isServiceDifferent) {
                // The new id is stored before reloading, so the next resume does not reload again
                // for the same shop.
                shopId = currentShopId
                viewModel.reloadSidebarList(hasMultipleMemberGroups(), hasMultipleBarcodeGroups())
                closeDrawer()
                return
            }
        }

        // The needRefresh flag lives on SidebarStateCompanion in multi-service mode and on
        // SidebarScrollState otherwise; both the read here and the reset below must pick the same
        // object.
        val stickySidebarEnabled =
            (if (ShopConfig.isMultiServiceMode()) SidebarStateCompanion else SidebarScrollState)
                .needRefresh

        if (stickySidebarEnabled) {
            // Clears every loaded flag and zeroes the coupon and point counts before reloading, so
            // the header does not show stale totals from the previous session while the new data
            // loads.
            viewModel.loginInfoProvider.apply {
                isMemberInfoLoaded = false
                isCouponCountLoaded = false
                isPointLoaded = false
                isGiftCouponLoaded = false
                isMessageLoaded = false
                isTraceLoaded = false
                couponCount = 0
                pointCount = 0
            }

            viewModel.loadSidebarList(hasMultipleMemberGroups(), hasMultipleBarcodeGroups())

            viewModel.loadHeaderInfo()

            (if (ShopConfig.isMultiServiceMode()) SidebarStateCompanion else SidebarScrollState).needRefresh = false
        }

        // All three exits of onResume end in closeDrawer, which hides any progress bar left
        // visible by a sidebar click made before leaving.
        closeDrawer()
    }

    /**
     * Only hides the host activity's progress bar, and only when the context is a
     * NyBaseDrawerActivity; with any other host it does nothing.
     */
    fun closeDrawer() {
        (this.context as? NyBaseDrawerActivity)?.hideProgressBar()
    }

    override fun onStart() {
        super.onStart()

        // Listeners are set again on every start; each assignment replaces the previous one, so
        // repeated starts do not stack handlers.
        sidebarAdapter.headerClickListener = SidebarClickHandler(this, 1)

        sidebarAdapter.expandListener = object : SidebarAdapter.ExpandListener {
            // The view model inserts the children into its list; the adapter is then told rows
            // were inserted right after the parent and that everything from the parent to the end
            // changed. Example: parent at 3 with two children gives inserts at 4 and 5 and a
            // change from 3 to the last row.
            override fun onChildAdded(position: Int, parentSidebar: SidebarItem, nextList: List<SidebarItem>, level: Int) {
                viewModel.addChildItems(position, level, nextList)
                sidebarAdapter.notifyItemRangeInserted(position + 1, nextList.size)
                sidebarAdapter.notifyItemRangeChanged(position, sidebarAdapter.itemCount - position)
            }

            // Marks the parent collapsed and removes level rows directly after it. Each
            // removeAt(position + 1) shifts the next row into that slot. Example: position 3 and
            // level 2 removes the rows at 4 and 5.
            override fun onChildRemoved(position: Int, level: Int) {
                with(viewModel.sidebarItems) {
                    value?.get(position)?.isExpend = false
                    repeat(level) {
                        value?.removeAt(position + 1)
                    }
                }
                // The notifications must match the removals just made on the shared list, or the
                // adapter's item count and the RecyclerView go out of step.
                sidebarAdapter.notifyItemRangeRemoved(position + 1, level)
                sidebarAdapter.notifyItemRangeChanged(position, sidebarAdapter.itemCount - position)
            }

            override fun onCompleted() {

            }
        }

        sidebarAdapter.itemClickListener = object : SidebarAdapter.ItemClickListener {
            override fun onNavigate(position: Int, navigateName: String, data: Bundle?) {
                // A missing bundle is replaced by an empty one, so every later branch can read
                // args without a null check.
                var bundle = data
                if (bundle == null) {
                    bundle = Bundle()
                }
                pendingNavigation.apply {
                    this.navigateName = navigateName
                    this.bundle = bundle
                    this.position = position
                }

                // These five names open a dialog, share or do nothing in place, so the host's
                // progress bar is shown only for real navigation. It is hidden later by
                // closeDrawer, either in a branch below or in onResume.
                if (navigateName != "NonNavigation"
                    && navigateName != "ShareDialog"
                    && navigateName != "BarcodeDialog"
                    && navigateName != "ShareWithBadge"
                    && navigateName != "EInvoiceCarrierDialog"
                ) {
                    (context as? NyBaseDrawerActivity)?.progressBar?.visibility = View.VISIBLE
                }

                val name = pendingNavigation.navigateName
                val args = pendingNavigation.bundle
                val index = pendingNavigation.position
                // index comes straight from the click position and must be valid for itemList.
                // Rows with children only expand or collapse; only leaf rows become the selected
                // position and redraw the whole list.
                val nextList = sidebarAdapter.itemList[index].nextList
                if (nextList.isNullOrEmpty()) {
                    SidebarAdapter.selectedPosition = index
                    sidebarAdapter.notifyDataSetChanged()
                }

                // Dispatch runs in order and the first match wins. Module page names are compared
                // at runtime, and a missing shop module never matches here, because a non-null
                // name is never equal to null.
                if (name == AppModuleRegistry.getShopModule()?.getShopPageName()) {
                    AppModuleRegistry.getShopModule()?.let {
                        navigateToFragment(Bundle(), it.getShopPageName())
                    }
                } else if (name == AppModuleRegistry.getCouponModule().getCouponListPageName()) {
                    navigateToFragment(Bundle(), AppModuleRegistry.getCouponModule().getCouponListPageName())
                } else if (name == NotifyTabFragment::class.java.name) {
                    navigateToFragment(Bundle(), NotifyTabFragment::class.java.name)
                } else if (name == SalePageListHistoryFragment::class.java.name) {
                    navigateToFragment(Bundle(), SalePageListHistoryFragment::class.java.name)
                } else if (name == InviteCodeFragment::class.java.name) {
                    navigateToFragment(Bundle(), InviteCodeFragment::class.java.name)
                } else if (name == ActivityDetailActivity::class.java.name) {
                    // Activity targets are started directly with the click's bundle as extras
                    // instead of going through navigateToFragment; nothing happens if the fragment
                    // is detached.
                    context?.let {
                        val intent = Intent(context, ActivityDetailActivity::class.java)
                        intent.putExtras(args)
                        it.startActivity(intent)
                    }
                } else if (name == "ShareDialog") {
                    // The share dialog is launched on the main dispatcher in lifecycleScope, so it
                    // is cancelled if the fragment is destroyed first.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showShareDialog(this@NavigationPageFragment)
                    }
                } else if (name == "BarcodeDialog") {
                    // Member data may still be in legacy preferences. The listed keys are copied
                    // into the BrivaNor preferences once, before any read, and are skipped after
                    // migration is marked done.
                    closeDrawer()
                    val preferences = SharedPrefsFactory.get(context, PrefsType.BrivaNor)
                    if (!PrefsMigration.isMigrated(preferences)) {
                        val legacyPreferences = LegacyPrefs.get(context)
                        val keys = ArrayList<PrefKey>()
                        keys.add(PrefKey("com.login.member.typedef", PrefType.String))
                        keys.add(PrefKey("com.login.member.fullname", PrefType.String))
                        keys.add(PrefKey("com.login.member.gender", PrefType.Long))
                        keys.add(PrefKey("com.login.member.barcode", PrefType.String))
                        keys.add(PrefKey("com.login.member.barcodetype", PrefType.String))
                        keys.add(PrefKey("com.login.member.einvoicecarrier", PrefType.String))
                        keys.add(PrefKey("com.login.member.first.name", PrefType.String))
                        keys.add(PrefKey("com.login.member.last.name", PrefType.String))
                        keys.add(PrefKey("com.login.member.email", PrefType.String))
                        keys.add(PrefKey("com.login.member.birthday", PrefType.String))
                        keys.add(PrefKey("com.login.member.cellphone", PrefType.String))
                        keys.add(PrefKey("com.login.member.country.code", PrefType.String))
                        keys.add(PrefKey("com.login.member.country.profile.id", PrefType.String))
                        PrefsMigration.migrate(preferences, legacyPreferences, keys)
                    }
                    // With default cards enabled, the default card code is tried first and the
                    // barcode is the fallback. Example: default card code empty and barcode "A1"
                    // gives "A1"; with default cards disabled only the barcode is read.
                    val barCode = if (ShopConfig.isDefaultCardEnabled()) {
                        preferences.getString("com.login.member.default.card.code", "").orEmpty()
                            .ifEmpty { preferences.getString("com.login.member.barcode", "").orEmpty() }
                    } else {
                        preferences.getString("com.login.member.barcode", "").orEmpty()
                    }
                    // The card dialog needs both a barcode and a barcode type. The return leaves
                    // onNavigate so the login alert below is skipped; any missing value falls
                    // through to that alert.
                    if (barCode.isNotEmpty()) {
                        val barCodeType = preferences.getString("com.login.member.barcodetype", "").orEmpty()
                        if (barCodeType.isNotEmpty()) {
                            MemberCardDialog().showBarcode(activity)
                            return
                        }
                    }
                    LoginAlert.show(
                        context,
                        getString(R.string.sidebar_item_member_barcode),
                        getString(R.string.alertdialog_message_login_and_fill_data),
                        null
                    )
                } else if (name == "EInvoiceCarrierDialog") {
                    closeDrawer()
                    // Runs the same one-time migration with the same key list as the barcode
                    // branch, so adding or removing a key means changing both lists.
                    val preferences = SharedPrefsFactory.get(context, PrefsType.BrivaNor)
                    if (!PrefsMigration.isMigrated(preferences)) {
                        val legacyPreferences = LegacyPrefs.get(context)
                        val keys = ArrayList<PrefKey>()
                        keys.add(PrefKey("com.login.member.typedef", PrefType.String))
                        keys.add(PrefKey("com.login.member.fullname", PrefType.String))
                        keys.add(PrefKey("com.login.member.gender", PrefType.Long))
                        keys.add(PrefKey("com.login.member.barcode", PrefType.String))
                        keys.add(PrefKey("com.login.member.barcodetype", PrefType.String))
                        keys.add(PrefKey("com.login.member.einvoicecarrier", PrefType.String))
                        keys.add(PrefKey("com.login.member.first.name", PrefType.String))
                        keys.add(PrefKey("com.login.member.last.name", PrefType.String))
                        keys.add(PrefKey("com.login.member.email", PrefType.String))
                        keys.add(PrefKey("com.login.member.birthday", PrefType.String))
                        keys.add(PrefKey("com.login.member.cellphone", PrefType.String))
                        keys.add(PrefKey("com.login.member.country.code", PrefType.String))
                        keys.add(PrefKey("com.login.member.country.profile.id", PrefType.String))
                        PrefsMigration.migrate(preferences, legacyPreferences, keys)
                    }
                    val barCodeType = preferences.getString("com.login.member.barcodetype", "").orEmpty()
                    // A stored barcode type is treated as proof of member data. With it, an empty
                    // carrier opens the editor and any other value shows the existing carrier;
                    // without it the user gets a login alert.
                    if (barCodeType.isNotEmpty()) {
                        if (preferences.getString("com.login.member.einvoicecarrier", "") == "") {
                            MemberCardDialog().showCarrierEdit(activity, null)
                        } else {
                            MemberCardDialog().showCarrier(activity)
                        }
                    } else {
                        LoginAlert.show(
                            context,
                            getString(R.string.e_invoice_carrier_title),
                            getString(R.string.back_in_stock_management_page_login),
                            null
                        )
                    }
                } else if (name == WebViewContentActivity::class.java.name) {
                    context?.let {
                        val intent = Intent(context, WebViewContentActivity::class.java)
                        intent.putExtras(args)
                        it.startActivity(intent)
                    }
                } else if (name == "sidebaraddLine") {
                    val activity = activity
                    if (activity != null) {
                        // Reads the shop preference file in mode 0 (private). Nothing opens unless
                        // the code key exists and the activity is attached.
                        val sharedPreferences = activity.getSharedPreferences("com.torlanix.shared.preference", 0)
                        if (sharedPreferences.contains("com.torlanix.shop.onlineCRMCode")) {
                            // The link is a fixed prefix followed by the stored code and is opened
                            // with a generic VIEW intent, so any installed app that handles the
                            // URL may answer.
                            val url = "https://line.naver.jp/ti/p/" +
                                    sharedPreferences.getString("com.torlanix.shop.onlineCRMCode", "")
                            val context = context
                            if (url.isNotEmpty()) {
                                val uri = Uri.parse(url)
                                context?.startActivity(Intent("android.intent.action.VIEW", uri))
                            }
                        }
                    }
                } else if (name == LocationRefereeListFragment::class.java.name) {
                    // Hides the progress bar first because this branch stays on the sidebar and
                    // only asks the view model to load the referee list.
                    closeDrawer()
                    viewModel.loadRefereeList(true)
                } else if (name == "ShareWithBadge") {
                    closeDrawer()
                    ShareWithBadgeHelper(activity).share()
                } else if (name == "CustomSidebar") {
                    // The custom link is resolved in three steps: a router action if one matches
                    // the URL, then the in-app opener for URLs the checker accepts, and otherwise
                    // RouteFactory.openUrl. With no router registered, nothing opens.
                    val url = args.getString("com.torlanix.cms.customlinkurl")
                    if (!url.isNullOrEmpty()) {
                        val router = RouterProvider.router
                        if (router != null) {
                            val action = (router as AppRouterImpl).getAction(url)
                            if (action != null) {
                                action.navigate(context)
                            } else if (UrlChecker.isInAppUrl(url)) {
                                // This path casts the context to FragmentActivity, so it needs the
                                // fragment attached to such an activity.
                                InAppUrlOpener.open(context as FragmentActivity, url)
                            } else {
                                RouteFactory.openUrl(context, url, false)
                            }
                        }
                    }
                } else if (name == "NonNavigation") {
                    NavigationHelper.onNonNavigation()
                } else {
                    // Any name not matched above, including fragment class names, goes to
                    // navigateToFragment with the click's bundle.
                    navigateToFragment(args, name)
                }
            }

            override fun onTrack(
                category: String?,
                action: String?,
                name: String?,
                eventActionId: String?
            ) {
                // Every sidebar event is tagged with the fixed fa_sidebar string as its screen
                // value, whatever category or action the adapter reports.
                AnalyticsTracker.getInstance().sendEvent(
                    category,
                    action,
                    name,
                    getString(BaseR.string.fa_sidebar),
                    null,
                    eventActionId
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the service drop-down so it is not left showing while the fragment is stopped.
        if (ShopConfig.isServiceSwitchEnabled()) {
            binding.serviceDropDownView.dismissDropDown()
        }

        // Saves the expanded rows and scroll position into the shared SidebarScrollState object so
        // a later sidebar can restore them. The offset is the top of the first visible row's view,
        // or 0 when no view is found at that position.
        SidebarScrollState.expandedPositions = sidebarAdapter.expandedPositions
        SidebarScrollState.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        SidebarScrollState.firstVisibleOffset = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())?.top ?: 0

        // Only a real selection (zero or more) overwrites the saved one, so a negative adapter
        // value keeps the previously saved selection.
        if (SidebarAdapter.selectedPosition >= 0) {
            SidebarScrollState.selectedPosition = SidebarAdapter.selectedPosition
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's start insets are zeroed while the end inset is kept. The cast below needs
        // the host to be a NavigationPageActivity, and any other host makes it throw.
        val toolbar = binding.root.findViewById<Toolbar>(R.id.activity_main_toolbar)
        toolbar.setContentInsetStartWithNavigation(0)
        toolbar.setContentInsetsRelative(0, toolbar.contentInsetEnd)
        (activity as NavigationPageActivity).setSupportActionBar(toolbar)
        // Records the starting shop id that onResume later compares against to detect a shop
        // switch.
        shopId = AppConfigStorage.getInstance(requireContext()).getCurrentShopId()
        // The back icon is drawn in the theme's navigation icon color, falling back to the default
        // sub theme color when the theme sets none.
        toolbar.navigationIcon = IconDrawableHelper.createIcon(
            context,
            BaseR.string.icon_common_back,
            null,
            null,
            0,
            ThemeManager.getInstance().getColor(ThemeKeys.navigationIconKey(), BaseR.color.default_sub_theme_color),
            0
        )
        toolbar.setTitleTextColor(ThemeManager.getInstance().getColor(ThemeKeys.titleTextKey(), BaseR.color.default_sub_theme_color))
        toolbar.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor(ThemeKeys.backgroundKey(), BaseR.color.default_main_theme_color))

        // With service switching, a drop-down title is added to the toolbar and fed the configured
        // service pages plus the current service state. Otherwise the wallet view becomes the
        // action bar's custom view.
        if (ShopConfig.isServiceSwitchEnabled()) {
            val dropDownBinding = ServiceDropDownBinding.inflate(LayoutInflater.from(context))
            val defaultColor = ThemeManager.getInstance().getColor(ThemeKeys.titleTextKey(), BaseR.color.default_sub_theme_color)
            dropDownBinding.titleText.setTextColor(defaultColor)
            dropDownBinding.arrowIcon.setTextColor(defaultColor)
            toolbar.addView(dropDownBinding.root)

            binding.serviceDropDownView.setup(
                AppConfigStorage.getInstance(requireContext()).getServicePages().map {
                    ServicePageWrapper(
                        it.type, it.title
                    )
                }, ServiceDataSource.getServiceState(), dropDownBinding
            )

            binding.serviceDropDownView.setListener(ServiceSelectHandler(this))
        } else {
            (activity as NavigationPageActivity).setActionBarWithCustomViewMatchParent(
                walletView
            )
        }
        toolbar.setNavigationOnClickListener(NavigationClickListener(this, 3))

        val arguments = arguments
        // An optional top padding argument moves the toolbar down by reattaching its top edge to
        // the parent top with that margin through a ConstraintSet; without the key the layout is
        // left as inflated.
        if (arguments != null && arguments.containsKey("bundle.key.top.padding")) {
            val topPadding = arguments.getInt("bundle.key.top.padding", 0)
            with(ConstraintSet()) {
                clone(binding.root)
                connect(toolbar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topPadding)
                applyTo(binding.root)
            }
        }

        // Inside this block this@with is the go-to-top button, which the scroll listener receives
        // so it can update that button as the list scrolls.
        with(binding.sidebarGoToTop) {
            binding.sidebarRecyclerView.apply {
                // The layout manager is kept in a field because onStop reads scroll position from
                // it.
                linearLayoutManager = LinearLayoutManager(context)
                layoutManager = linearLayoutManager
                adapter = sidebarAdapter
                addOnScrollListener(GoToTopScrollListener(this@NavigationPageFragment, this@with))
            }

            setOnClickListener(GoToTopClickListener(this@NavigationPageFragment, 2))
        }

        walletView.setWalletItemClickListener(WalletClickHandler(this))

        with(viewModel) {
            // Every observer is tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and are registered again when a new view is created.
            sidebarData.observe(viewLifecycleOwner, Observer(SidebarDataObserver(this@NavigationPageFragment)))
            loadingState.observe(viewLifecycleOwner, Observer(LoadingStateObserver(this@NavigationPageFragment)))
            scrollToTopEvent.observe(viewLifecycleOwner, Observer(ScrollToTopObserver(this@NavigationPageFragment)))
            navigationEvent.observe(viewLifecycleOwner, Observer(NavigationObserver(this@NavigationPageFragment)))
            headerData.observe(viewLifecycleOwner, Observer(HeaderDataObserver(this@NavigationPageFragment)))
            loginPageEvent.observe(viewLifecycleOwner, Observer(LoginPageObserver(this@NavigationPageFragment)))
            registerPageEvent.observe(viewLifecycleOwner, Observer(RegisterPageObserver(this@NavigationPageFragment)))
            memberSettingPageEvent.observe(viewLifecycleOwner, Observer(MemberSettingPageObserver(this@NavigationPageFragment)))
            walletData.observe(viewLifecycleOwner, Observer(WalletDataObserver(this@NavigationPageFragment)))
            errorEvent.observe(viewLifecycleOwner, Observer(ErrorEventObserver(this@NavigationPageFragment)))
            // The initial load starts only after all observers are attached, passing the currency
            // and language checks below as flags.
            loadSidebarList(hasMultipleMemberGroups(), hasMultipleBarcodeGroups())
            loadHeaderInfo()
        }

        if (ShopConfig.isServiceSwitchEnabled()) {
            // A service type change reloads the list. If the LiveData already holds a value it is
            // delivered when the view becomes active, so a reload can follow the initial load.
            ServiceDataSource.getServiceTypeLiveData().observe(viewLifecycleOwner) {
                viewModel.reloadSidebarList(hasMultipleMemberGroups(), hasMultipleBarcodeGroups())
            }
        }
    }

    /**
     * Returns true only when multi-language is enabled and more than one language is offered; a
     * single language gives false even with the feature on.
     */
    fun hasMultipleBarcodeGroups(): Boolean {
        val localeConfig =
            LocaleConfig(AppContextProvider.getProviderAppContext())
        return if (localeConfig.isMultiLangEnabled && LocaleOptions.getLanguages(localeConfig).size > 1) {
            true
        } else false
    }

    /**
     * Returns true only when multi-currency is enabled and more than one currency is offered.
     * Example: two currencies with the feature off gives false.
     */
    fun hasMultipleMemberGroups(): Boolean {
        val localeConfig =
            LocaleConfig(AppContextProvider.getProviderAppContext())
        return if (localeConfig.isMultiCurrencyEnabled() && LocaleOptions.getCurrencies(localeConfig).size > 1) {
            true
        } else false
    }

    /**
     * Maps a page name to a navigation action and runs it against the current activity. If the
     * fragment is detached nothing runs, and a name that matches no branch produces null, so the
     * click is silently dropped.
     */
    fun navigateToFragment(data: Bundle?, name: String) {
        getActivity()?.let { activity ->
            val actionBuilder: NavigationAction? = when {
                name == SalePageListFragment::class.java.name -> {
                    // The sale page list path is combined with the caller's bundle into route
                    // metadata; branches that build FragmentRoute instead hand the bundle over as
                    // internalData.
                    RouteAction(RouteComposer.buildRouteMeta(RouteComposer.getSalePageListPath(), data))
                }

                name == SettingsFragment::class.java.name -> {
                    FragmentRoute.of(SettingsFragment::class.java).apply {
                        internalData = data
                    }
                }

                name == FanPageWebFragment::class.java.name -> {
                    RouteFactory.fragmentRoute(FanPageWebFragment::class.java, data)
                }

                name == FanPageFragment::class.java.name -> {
                    FragmentRoute.of(FanPageFragment::class.java).apply {
                        internalData = data
                    }
                }

                name == RewardPointListFragment::class.java.name -> {
                    FragmentRoute.of(RewardPointListFragment::class.java).apply {
                        internalData = data
                    }
                }

                // This name opens the coupon list filtered to store coupons; the coupon module's
                // list page name further down opens the same tab with all coupon types.
                name == "CouponListDestinationStore" -> {
                    RouteAction(
                        CouponRouteBuilder(requireContext()).getRouteMeta(CouponTab.CouponList, CouponType.Store)
                    )
                }

                name == O2OLocationListFragment::class.java.name -> {
                    // The shop id comes from ShopConfig and shadows the fragment's shopId field,
                    // so the route never uses the value tracked for onResume.
                    val shopId: Int = ShopConfig.getShopId()
                    val args = O2OLocationListFragmentArgs(
                        shopId
                    )
                    RouteAction(
                        RouteComposer.buildRouteMeta("com.torlanix.base.router.args.O2OLocationListFragment", args.toBundle())
                    )
                }

                name == BrivaNorFragmentV3::class.java.name -> {
                    RouteAction(RouteComposer.buildRouteMeta("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
                }

                // The caller's bundle is ignored here: the trace tab fragment opens on pager
                // position 0 with the home button flag set to false.
                name == TraceSalePageListFragment::class.java.name -> {
                    val args = Bundle().apply {
                        putBoolean("com.torlanix.extra.loadHomeBtn", false)
                        putInt("tracePagerSelectedPosition", 0)
                    }
                    FragmentRoute.of(TraceListTabFragment::class.java).apply {
                        internalData = args
                    }
                }

                name == NotifyTabFragment::class.java.name -> {
                    RouteFactory.notifyTabRoute(MessageType.NormalMessage)
                }

                name == SalePageListHistoryFragment::class.java.name -> {
                    RouteFactory.browsingHistoryRoute()
                }

                name == InviteCodeFragment::class.java.name -> {
                    RouteAction(RouteComposer.buildRouteMeta("com.torlanix.base.router.args.InviteCodeFragment"))
                }

                name == ShopInformationTabFragment::class.java.name -> {
                    FragmentRoute.of(ShopInformationTabFragment::class.java).apply {
                        internalData = data
                    }
                }

                // Module page names are checked after the fixed class names, so a module name
                // equal to an earlier class name would take that earlier branch.
                name == AppModuleRegistry.memberModule.getMemberPageName() -> {
                    RouteAction(ArgsRouteBuilder.createRouteMeta())
                }

                name == AppModuleRegistry.getCouponModule().getCouponListPageName() -> {
                    RouteAction(
                        CouponRouteBuilder(requireContext()).getRouteMeta(CouponTab.CouponList, CouponType.All)
                    )
                }

                name == AppModuleRegistry.getShopModule().getShopPageName() -> {
                    ShopRoutes.shopPage()
                }

                name == AppModuleRegistry.shopDetailModule.getDetailPageName() -> {
                    ShopRoutes.detailPage(data)
                }

                name == SwitchLangFragment::class.java.name -> {
                    FragmentRoute.of(SwitchLangFragment::class.java).apply {
                        internalData = data
                    }
                }

                name == SwitchCurrencyFragment::class.java.name -> {
                    FragmentRoute.of(SwitchCurrencyFragment::class.java).apply {
                        internalData = data
                    }
                }

                name == IxroRixListFragment::class.java.name -> {
                    // Opened without the caller's bundle, unlike the neighbouring FragmentRoute
                    // branches.
                    FragmentRoute.of(IxroRixListFragment::class.java)
                }

                else -> {
                    null
                }
            }
            // A null action means no branch matched, and the safe call then skips navigation
            // entirely.
            actionBuilder?.navigate(activity)
        }
    }
}
