/*
 * Hosts the navigation drawer's sidebar list and turns taps on its items and top area into
 * navigation, dialogs or actions. onCreateView builds the themed toolbar and list and registers a
 * drawer listener. onStart wires the adapter's listeners, which record each target in the shared
 * navigationState through navigateTo. Dialog-like targets are dispatched at once; any other target
 * shows the host's overlay and closes the drawer first. dispatchNavigation picks a branch by
 * navigateName and, for plain targets, maps the name to a ContextAction through
 * resolveNavigationTarget and then resolveByRegisteredNavigateName.
 */
package app.sidebar2

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.sidebar.newsidebar.SidebarTopAreaView
import com.torlanix.web.WebViewContentActivity
import com.torlanix.R
import app.core.ShopApp
import app.ui.net.AdIdProvider
import app.analytics2.GaEventTracker
import com.torlanix.R as CommonR
import app.core.content.ContentFragment
import app.cms.config.AppConfig
import app.context.ResourceFacade
import app.shop.core.data.sidebar.SidebarModel
import app.bridge.action.ContextAction
import app.navigation.NavigationTarget as IntentRoute
import app.navigation.PageNavigator
import app.theme.createTextStateDrawable
import app.theme.dpToPx
import app.theme.getActivityComponent
import app.theme.showTitledOkDialog
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.action.url.DeepLinkRouter
import app.ui.radio.AppLogger
import app.ui.radio.Navigator
import com.torlanix.shopapp.ShopMainFragmentV2 as HomeFragment
import com.torlanix.module.hotsale.HotSaleRankingActivity
import com.torlanix.module.hotsale.HotSaleRankingFragment
import app.retail.status.BaseActivity
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment as DetailFragment
import app.shop.brivanor.BarcodeHelper
import app.brivanor.data.BrivaNorFragment
import app.ui.notify.NotifyTab as NotifyMessageType
import app.ui.notify.NotifyTabFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import app.shop.qrcode.QrCodeGenerator
import app.action.wrapper.ActivityNavigator
import app.salepage.category.CategoryListFragment
import app.salepage.category.HistoryFragment as SalePageListHistoryFragment
import com.torlanix.settings.SettingsFragment as SettingFragment
import app.brivanor.data.LogoutClickListener
import app.lansavio.ShopIntroTabFragment
import app.sidebar.AnalyticsTag
import app.sidebar.SideBarItem
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity
import app.web.WebFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.StringUtils

/**
 * Sidebar view implementing SidebarContract; list state and refreshes are delegated to presenter,
 * and navigation requests go through navigateTo and dispatchNavigation.
 */
class SidebarFragment : Fragment(), SidebarContract {

    private val model: SidebarModel by lazy { SidebarModel() }

    /**
     * Must be assigned before the lifecycle reaches onCreateView, since onCreateView, onStart,
     * onPause and onActivityResult all call it and an unset lateinit throws.
     */
    override lateinit var presenter: SidebarPresenter

    /**
     * All three views are lateinit and set only in onCreateView, so onPause and the scroll-to-top
     * click depend on a view having been created.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var rootConstraintLayout: ConstraintLayout

    /**
     * Only the result for request code 1233 triggers a presenter refresh; every other request code
     * is passed to the base class only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1233) {
            presenter.refresh()
        }
    }

    /**
     * Inflates the sidebar layout, themes the toolbar, applies an optional top offset, registers
     * the drawer listener, attaches the adapter and scroll listener, and only then tells the
     * presenter the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootConstraintLayout = inflater.inflate(R.layout.newsidebar_layout, container, false) as ConstraintLayout
        recyclerView = rootConstraintLayout.findViewById(R.id.sidebarview)

        val toolbar: Toolbar = rootConstraintLayout.findViewById(R.id.activity_main_toolbar)
        val goToTopImage: ImageView = rootConstraintLayout.findViewById(R.id.sidebar_go_to_top)

        // The navigation icon is set only with a context; the title and background colours below
        // are applied either way.
        if (context != null) {
            toolbar.navigationIcon = createTextStateDrawable(context, normalStringId = R.string.icon_common_back, normalColor = ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviIconBgColor(), R.color.default_sub_theme_color))
        }
        toolbar.setTitleTextColor(ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviFontColor(), R.color.default_sub_theme_color))
        toolbar.setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColorWithDefault(ThemeColorResources.getNaviBgColor(), R.color.default_main_theme_color))

        // With the logo toggle enabled the toolbar gets the inflated toggle layout; otherwise it
        // gets a plain ImageView showing the logo from ResourceFacade.
        when (AppConfig.isLogoToggleEnabled()) {
            true -> toolbar.addView(LayoutInflater.from(context).inflate(R.layout.actionbar_logo_toggle, null))
            false -> ImageView(context).also {
                it.setImageDrawable(ResourceFacade.getInstance().logoDrawable)
                toolbar.addView(it)
            }
        }

        // Toolbar back presses are handled by BackNavigationListener, which is given this
        // fragment.
        toolbar.setNavigationOnClickListener(BackNavigationListener(this))

        // The top offset is applied only when the argument key is present; for example a value of
        // 48 re-links the toolbar's top to the parent's top with a 48 px margin, leaving the other
        // constraints as cloned.
        arguments?.also {
            if (it.containsKey("bundle.key.top.padding")) {
                val padding = it.getInt("bundle.key.top.padding", 0)
                ConstraintSet().run {
                    clone(rootConstraintLayout)
                    connect(toolbar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, padding)
                    applyTo(rootConstraintLayout)
                }
            }
        }

        (activity as? BaseActivity)?.also { activity ->
            drawerCallback = DrawerCallback(this).also { activity.drawerLayout?.addDrawerListener(it) }
        }

        // The same manager is kept in linearLayoutManager so onPause and onParentSelected can read
        // and set the scroll position.
        linearLayoutManager = LinearLayoutManager(context).also {
            recyclerView.layoutManager = it
        }
        // adapter is created with the fragment, not with the view, so its selection state outlives
        // a view being destroyed and rebuilt.
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(GoToTopScrollListener(this, goToTopImage))

        // Tapping the go-to-top image scrolls to the first row, hides the image, and sets
        // goToTopClicked, which nothing in this class resets.
        goToTopImage.setOnClickListener {
            recyclerView.smoothScrollToPosition(0)
            goToTopImage.imageAlpha = 0
            goToTopImage.visibility = View.GONE
            goToTopClicked = true
        }

        // Called last so the presenter finds the adapter and layout manager already attached.
        presenter.viewCreated()

        return rootConstraintLayout
    }

    /**
     * Saves the expanded parent, the selected row, the first visible row and that row's top
     * offset; for example, row 3 scrolled 40 px above the list top saves 3 and -40, and 0 is saved
     * when no view exists for that position.
     */
    override fun onPause() {
        super.onPause()
        presenter.onSaveState(
                adapter.parentChooseItem,
                adapter.selectedPosition,
                linearLayoutManager.findFirstVisibleItemPosition(),
                linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())?.top ?: 0)
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        hideOverlay()
    }

    /**
     * Listeners are reassigned on every start, replacing the previous objects, so each always
     * captures the current fragment and layout manager.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()

        adapter.expandListener = object : SidebarAdapter.ExpandListener {
            // A child tap marks its group as selected, redraws the whole list, and hands the
            // indices to the presenter.
            override fun onSelected(group: Int, child: Int, position: Int) {
                adapter.selectedPosition = group
                adapter.notifyDataSetChanged()
                presenter.onItemSelected(group, child, position)
            }

            // Choosing a parent selects it, lets the presenter swap in the next list, then scrolls
            // so that parent's row sits at the top with no offset.
            override fun onParentSelected(position: Int, parentSidebar: SideBarItem, nextList: List<SideBarItem>, type: Int) {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                presenter.onParentChanged(position, nextList, type)
                linearLayoutManager.scrollToPositionWithOffset(position, 0)
            }

            override fun onCollapsed(position: Int) {}
        }

        adapter.itemClickListener = object : SidebarAdapter.ItemClickListener {
            // A missing bundle is replaced by an empty one because navigateTo and
            // dispatchNavigation need a non-null Bundle.
            override fun onNavigate(navigateName: String, bundle: Bundle?, position: Int) {
                navigateTo(this@SidebarFragment, navigateName, bundle ?: Bundle(), position)
            }

            // An empty label selects the unlabeled event call; any other label is sent as the
            // event label.
            override fun onGaEvent(sideBarGa: AnalyticsTag) {
                if (sideBarGa.label.isEmpty()) {
                    GaEventTracker.trackEvent(sideBarGa.category, sideBarGa.screen)
                } else {
                    GaEventTracker.trackLabeledEvent(sideBarGa.category, sideBarGa.screen, sideBarGa.label)
                }
            }
        }

        adapter.topAreaListener = object : SidebarTopAreaView.Listener {
            // Logs and navigates only when the session module exists, but closes the drawer in
            // either case.
            override fun onPromotionClick() {
                ShopApp.shopApi.sessionModule?.let {
                    GaEventTracker.logSelectContent(getString(R.string.fa_side_bar_item), null, getString(R.string.fa_side_bar_item_promotion), getString(R.string.fa_sidebar))
                    GaEventTracker.trackEvent(getString(R.string.ga_sidebar_category), getString(R.string.ga_sidebar_action_promotion))
                    navigateTo(this@SidebarFragment, it.promotionListFragmentClassName, Bundle(), 0)
                }
                closeDrawer()
            }

            // Unlike the other top-area handlers this does not call closeDrawer itself; navigateTo
            // already closes the drawer for any non-dialog name.
            override fun onCyteroClick() {
                ShopApp.shopApi.featureModule?.let {
                    GaEventTracker.logSelectContent(getString(R.string.fa_side_bar_item), null, getString(R.string.fa_side_bar_item_cytero), getString(R.string.fa_sidebar))
                    GaEventTracker.trackEvent(getString(R.string.ga_sidebar_category), getString(R.string.ga_sidebar_action_cytero))
                    navigateTo(this@SidebarFragment, it.tag, Bundle(), 0)
                }
            }

            override fun onHistoryClick() {
                GaEventTracker.logSelectContent(getString(R.string.fa_side_bar_item), null, getString(R.string.ga_sidebar_action_history), getString(R.string.fa_sidebar))
                GaEventTracker.trackEvent(getString(R.string.ga_sidebar_category), getString(R.string.ga_sidebar_action_history))
                navigateTo(this@SidebarFragment, SalePageListHistoryFragment::class.java.name, Bundle(), 0)
                closeDrawer()
            }

            override fun onAnnouncementClick() {
                GaEventTracker.logSelectContent(getString(R.string.fa_side_bar_item), null, getString(R.string.fa_side_bar_item_announce), getString(R.string.fa_sidebar))
                GaEventTracker.trackEvent(getString(R.string.ga_sidebar_category), getString(R.string.ga_action_notify_announcement))
                navigateTo(this@SidebarFragment, NotifyTabFragment::class.java.name, Bundle(), 0)
                closeDrawer()
            }

            // This handler records only the select-content event, without the category event the
            // other handlers send.
            override fun onIxroRixClick() {
                GaEventTracker.logSelectContent(getString(R.string.fa_side_bar_item), null, getString(R.string.ga_sidebar_action_staff_board), getString(R.string.fa_sidebar))
                navigateTo(this@SidebarFragment, IxroRixListFragment::class.java.name, Bundle(), 0)
                closeDrawer()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    /**
     * Removing the listener added in onCreateView keeps each view instance to exactly one
     * registration on the host drawer, so recreated views do not stack listeners that still hold
     * this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        drawerCallback?.let { callback ->
            (activity as? BaseActivity)?.drawerLayout?.removeDrawerListener(callback)
        }
        drawerCallback = null
    }

    /**
     * Set in onCreateView only when the host is a BaseActivity, and cleared in onDestroyView.
     */
    private var drawerCallback: DrawerCallback? = null

    var goToTopClicked = false

    /**
     * A single shared instance: each navigateTo overwrites its name, bundle and position, so only
     * the latest requested target is kept.
     */
    val navigationState = NavigationState()

    var adapter: SidebarAdapter = SidebarAdapter()

    var slideAnimator: ValueAnimator? = null
    var fadeAnimator: ValueAnimator? = null

    /**
     * Acts only for a BaseActivity host, and that host must have both drawerLayout and drawerView
     * set, since the non-null assertions throw otherwise; a drawer that is already closed is left
     * alone.
     */
    fun closeDrawer() {
        (context as? BaseActivity)?.also { activity ->
            if (activity.drawerLayout!!.isDrawerOpen(activity.drawerView!!)) {
                activity.drawerLayout!!.closeDrawer(activity.drawerView!!)
            }
        }
    }

    var pendingRefresh = false

    /**
     * Marks the stored position as selected and clears pending before branching, so the request
     * counts as handled even when a branch ends early or does nothing.
     */
    fun dispatchNavigation(navState: NavigationState) {
        val navigateName = navState.navigateName
        val bundle = navState.bundle
        val position = navState.position

        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        navState.pending = false

        // If the session module is null, the comparison is against null, which a non-null name
        // never equals, so the chain moves on; the same holds for the feature module tag below.
        if (navigateName == ShopApp.shopApi.sessionModule?.promotionListFragmentClassName) {
            ShopApp.shopApi.sessionModule?.let {
                // The name then reaches resolveByRegisteredNavigateName through
                // navigateToFragment, which turns it into promotionListTarget; the feature module
                // tag below resolves to couponListTarget the same way.
                navigateToFragment(it.promotionListFragmentClassName, Bundle())
            }
        } else if (navigateName == ShopApp.shopApi.featureModule?.tag) {
            ShopApp.shopApi.featureModule?.let {
                navigateToFragment(it.tag, Bundle())
            }
        } else if (navigateName == NotifyTabFragment::class.java.name) {
            navigateToFragment(NotifyTabFragment::class.java.name, Bundle())
        } else if (navigateName == SalePageListHistoryFragment::class.java.name) {
            navigateToFragment(SalePageListHistoryFragment::class.java.name, Bundle())
        } else if (navigateName == ActivityDetailActivity::class.java.name) {
            // The stored bundle becomes the extras of an explicit ActivityDetailActivity intent;
            // without a context nothing is started.
            context?.also {
                Intent(context, ActivityDetailActivity::class.java).also { intent ->
                    intent.putExtras(bundle)
                    it.startActivity(intent)
                }
            }
        } else if (navigateName == "ShareDialog") {
            // This branch does not open a dialog; it only reloads the sidebar items through the
            // presenter on the main dispatcher, tied to this fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                presenter.loadSidebarItems()
            }
        } else if (navigateName == "BarcodeDialog") {
            hideOverlay()

            // Both the barcode and its type must be non-empty; then the barcode helper is shown
            // and the return leaves dispatchNavigation, because also is inline, so the fallback
            // dialog is skipped.
            PreferenceManager.getDefaultSharedPreferences(context).also { sp ->
                val barcode = sp.getString("com.login.member.barcode", "").orEmpty()
                val barcodeType = sp.getString("com.login.member.barcodetype", "").orEmpty()

                if (barcode.isNotEmpty() && barcodeType.isNotEmpty()) {
                    BarcodeHelper().show(activity)
                    return
                }

                // Reached when either stored value is missing or empty; it shows a titled OK
                // dialog asking the user to log in and fill in data.
                showTitledOkDialog(
                        requireContext(),
                        getString(R.string.sidebar_item_member_barcode),
                        getString(R.string.alertdialog_message_login_and_fill_data),
                        null)
            }
        } else if (navigateName == WebViewContentActivity::class.java.name) {
            context?.also { context ->
                Intent(this.context, WebViewContentActivity::class.java).also { intent ->
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        } else if (navigateName == BrivaNorFragment::class.java.name) {
            // Logged-in users go straight to the page; others go to login, which is given the
            // target name and bundle. The drawer is closed in both cases.
            if (StringUtils.isLoggedIn()) {
                navigateToFragment(navigateName, bundle)
            } else {
                PageNavigator.openLoginWithScheme(context, navigateName, "", bundle)
            }
            closeDrawer()
        } else if (navigateName == "sidebaraddLine") {
            // Runs only if the shared preferences contain the stored code key; the view intent is
            // built from a fixed prefix plus that code. The drawer is closed whether or not the
            // key exists.
            activity
                    ?.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                    ?.takeIf { it.contains("com.torlanix.shop.onlineCRMCode") }
                    ?.also {
                        val lineUrl = "http://line.naver.jp/ti/p/" + it.getString("com.torlanix.shop.onlineCRMCode", "")
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(lineUrl))
                        context!!.startActivity(intent)
                    }
            closeDrawer()
        } else if (navigateName == LogoutClickListener::class.java.name) {
            // The overlay is hidden before logout so it does not stay over the screen while the
            // presenter logs the user out.
            hideOverlay()
            presenter.logout()
            closeDrawer()
        } else if (navigateName == "ShareWithBadge") {
            hideOverlay()
            val shareActivity = activity!!
            val windowManager = shareActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val displayMetrics = ShopApp.getResources().displayMetrics
            // The dialog is shown before its window is sized and given content, so the window
            // exists and the 300 x 495 dp layout applies to it.
            val shareDialog = AlertDialog.Builder(shareActivity).create().also {
                it.setCanceledOnTouchOutside(true)
                it.show()
            }
            val dialogWindow = shareDialog.window!!.also {
                it.setLayout(dpToPx(300.0f, displayMetrics), dpToPx(495.0f, displayMetrics))
                it.setGravity(Gravity.CENTER)
                it.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                it.setContentView(R.layout.share_app_dialog)
            }

            val barcodeLayour = dialogWindow.findViewById<LinearLayout>(R.id.share_qrcode_layout)
            val barcodeImageView = dialogWindow.findViewById<ImageView>(R.id.share_app_qrcodeview)
            val barcodeTextView = dialogWindow.findViewById<TextView>(R.id.share_app_shop_name)

            GaEventTracker.trackLabeledEvent(
                    shareActivity.getString(R.string.ga_category_share_siedbar),
                    shareActivity.getString(R.string.ga_action_share),
                    AppConfig.getShopId().toString())

            val shopQrcodeDescTextView = dialogWindow.findViewById<TextView>(R.id.textView1)
            shopQrcodeDescTextView.text = shareActivity.getString(R.string.action_share_qrcode)

            barcodeLayour.visibility = View.VISIBLE
            barcodeTextView.text = ShopApp.context.getString(R.string.app_name)

            // Prefers the custom host when the flag is on and the host is non-empty; otherwise the
            // default domain is used, and either one is prefixed with the scheme and followed by
            // the AdIdProvider suffix.
            val wapDomain: String
            if (AppConfig.isCustomHostEnabled && !AppConfig.customHost.isEmpty()) {
                wapDomain = "http://" + AppConfig.customHost + AdIdProvider.getSuffix()
            } else {
                wapDomain = "http://" + AppConfig.defaultDomain() + AdIdProvider.getSuffix()
            }

            val point = Point()
            // For example, a 1080 x 2340 screen gives a shorter side of 1080 and a QR edge of 1080
            // * 3 / 4 = 810 px; integer division drops any remainder.
            windowManager.defaultDisplay.getSize(point)
            // QR code edge is three quarters of the shorter screen side
            val qrCodeSize = (if (point.x >= point.y) point.y else point.x) * 3 / 4
            QrCodeGenerator(wapDomain, null,
                    "TEXT_TYPE",
                    BarcodeFormat.QR_CODE.toString(),
                    qrCodeSize).run {
                // If encoding throws WriterException, the stack trace is printed and the image
                // view is left without a bitmap while the dialog stays open.
                try {
                    barcodeImageView.setImageBitmap(generateBitmap())
                } catch (e: WriterException) {
                    e.printStackTrace()
                }

            }
        } else if (navigateName == "CustomSidebar") {
            // A null or empty link ends the branch without navigating or closing the drawer.
            val customLinkUrl = bundle.getString("com.torlanix.cms.customlinkurl")
            if (!customLinkUrl.isNullOrEmpty()) {
                // Returns when the host has no activity component; a component that is not a
                // DeepLinkRouter makes the cast below throw.
                val hostNaviClass = getActivityComponent(context as Activity) ?: return
                val action = (hostNaviClass as DeepLinkRouter).resolveUrl(customLinkUrl)
                // Tries three routes in order: an action resolved from the URL, then
                // StringUtils.openUrl for URLs Navigator accepts as ref URLs, then
                // Navigator.openURL for anything else.
                if (action != null) {
                    action.run(context)
                } else if (Navigator.isRefUrl(customLinkUrl, false)) {
                    StringUtils.openUrl(context as FragmentActivity, customLinkUrl)
                } else {
                    Navigator.openURL(context, customLinkUrl, false)
                }
                closeDrawer()
            }
        } else if (navigateName == "NonNavigation") {
            // Placeholder items only log an error; nothing navigates and the drawer is left as it
            // is.
            AppLogger.error("[SidebarView] clicked NON_NAVIGATION_NAVIGATE_NAME")
        } else {
            // Every name not matched above becomes a page route; the drawer is closed even if the
            // name resolves to nothing.
            navigateToFragment(navigateName, bundle)
            closeDrawer()
        }
    }

    /**
     * Without an attached activity, or when no target matches the name, this does nothing.
     */
    fun navigateToFragment(navigateName: String, bundle: Bundle) {
        activity?.also { activity ->
            val destination = resolveNavigationTarget(navigateName, bundle)
            destination?.run(activity)
        }
    }

    /**
     * Maps a class name to a ContextAction, mostly carrying the given bundle as extras; names not
     * matched here go to the second lookup.
     */
    private fun resolveNavigationTarget(navigateName: String, bundle: Bundle): ContextAction? {
        return when (navigateName) {
            CategoryListFragment::class.java.name -> ActivityNavigator.set(CategoryListFragment::class.java).apply { extras = bundle }
            SettingFragment::class.java.name -> ActivityNavigator.set(SettingFragment::class.java).apply { extras = bundle }
            WebFragment::class.java.name -> Navigator.createContentRedirectRoute(WebFragment::class.java, bundle)
            "com.torlanix.fanpage.FanPageFragment" -> Navigator.createPageRoute(navigateName, bundle)
            ContentFragment::class.java.name -> ActivityNavigator.set(ContentFragment::class.java).apply { extras = bundle }
            "CouponListDestinationStore" -> PageNavigator.couponListTarget("store")
            O2OLocationListFragment::class.java.name -> Navigator.createShopListRoute(AppConfig.getShopId())
            BrivaNorFragment::class.java.name -> Navigator.createPromotionRoute()
            // The home page ignores the caller's bundle and always gets a fresh one with the
            // load-home-button flag set to false.
            HomeFragment::class.java.name -> ActivityNavigator.set(HomeFragment::class.java).apply { extras = Bundle().apply { putBoolean("com.torlanix.extra.loadHomeBtn", false) } }
            NotifyTabFragment::class.java.name -> Navigator.createNotifyTabRoute(NotifyMessageType.NormalMessage)
            SalePageListHistoryFragment::class.java.name -> Navigator.createHistoryRoute()
            ShopIntroTabFragment::class.java.name -> ActivityNavigator.set(ShopIntroTabFragment::class.java).apply { extras = bundle }
            else -> resolveByRegisteredNavigateName(navigateName, bundle)
        }
    }

    /**
     * Second stage of the lookup; returns null when nothing matches, which navigateToFragment
     * treats as no navigation.
     */
    private fun resolveByRegisteredNavigateName(navigateName: String, bundle: Bundle): ContextAction? {
        return when (navigateName) {
            HotSaleRankingActivity::class.java.name -> PageNavigator.hotsaleTarget()
            // When either module is null, its branch compares against null and never matches a
            // non-null name.
            ShopApp.shopApi.featureModule?.tag -> PageNavigator.couponListTarget()
            ShopApp.shopApi.sessionModule?.promotionListFragmentClassName -> PageNavigator.promotionListTarget()
            // Builds an implicit view intent whose URI is the infomodule list scheme put through
            // IntentRoute.SCHEME_FORMAT, with the default category and the caller's bundle as
            // extras.
            InfoModuleListActivity::class.java.name -> {
                val scheme = PageNavigator.resources.getString(CommonR.string.scheme_infomodule_list)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(String.format(IntentRoute.SCHEME_FORMAT, scheme))
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.putExtras(bundle)
                IntentRoute(intent)
            }
            HotSaleRankingFragment::class.java.name -> ActivityNavigator.set(HotSaleRankingFragment::class.java).apply { extras = bundle }
            DetailFragment::class.java.name -> ActivityNavigator.set(DetailFragment::class.java).apply { extras = bundle }
            IxroRixListFragment::class.java.name -> Navigator.createDiscoveryRoute()
            else -> null
        }
    }

    /**
     * Called from onResume, so an overlay shown by navigateTo is hidden again when this fragment
     * resumes.
     */
    fun hideOverlay() {
        (context as? BaseActivity)?.also { activity ->
            activity.overlayView?.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Records the request in the fragment's navigationState and marks it pending before
         * deciding whether to dispatch.
         */
        fun navigateTo(
                fragment: SidebarFragment,
                navigateName: String,
                bundle: Bundle,
                position: Int) {

            fragment.navigationState.navigateName = navigateName
            fragment.navigationState.bundle = bundle
            fragment.navigationState.position = position
            fragment.navigationState.pending = true

            // Dialog-like targets run at once; any other target stays pending while the drawer is closed.
            if (navigateName == "NonNavigation"
                    || navigateName == "ShareDialog"
                    || navigateName == "BarcodeDialog"
                    || navigateName == "ShareWithBadge") {
                fragment.dispatchNavigation(fragment.navigationState)
            } else {
                (fragment.context as? BaseActivity)?.overlayView?.visibility = View.VISIBLE
                fragment.closeDrawer()
            }
        }
    }
}
