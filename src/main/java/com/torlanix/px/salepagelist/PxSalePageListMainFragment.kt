/*
 * Shows a category list beside a tabbed pager of sale pages, with a service drop-down, a sort bar
 * or sort sheet, a share action and a list/grid switch, all driven by one view model. onCreate
 * settles serviceType first; onViewCreated then asks the view model for categories, and each
 * categoriesReadyEvent rebuilds the pager, tabs, drop-down and observers. The fragment mirrors
 * orderState from the view model so the sort sheet opens on the current order. onResume reloads
 * categories only when the configured width changes. progressBarDialog is created in onViewCreated
 * and must exist before shareCategoryLink runs.
 */
package com.torlanix.px.salepagelist

import adapter.CategoryAdapter
import app.analytics.AnalyticsFacade
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.ShopApp
import com.torlanix.R
import category.CategoryDecorationContext
import category.ServiceDropDownController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.shoppingcart.ui.checksalepage.oversea.ScrimView
import com.torlanix.px.salepagelist.toolbar.PxShareActionProvider
import com.torlanix.px.salepagelist.toolbar.PxSortActionProvider
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.R as CommonR
import o2.ShopConfig
import databinding.SalepageListMainPxBinding
import datasource.ServiceDataSource
import dialog.ProgressBarDialog
import app.salepage.category.SalePageOrder
import config.ServiceConfigProvider
import pxlist.CategoryClickListener
import pxlist.CategoryCountObserver
import pxlist.CategoryPagerAdapter
import pxlist.ErrorObserver
import pxlist.SalePageListViewModelFactory
import pxlist.ServiceDropDownVisibility
import pxlist.ServiceSelectedListener
import pxlist.ShareClickHandler
import pxlist.ShareUrlObserver
import pxlist.TabSelectionListener
import pxlist.TagSelectionObserver
import repository.OrderState
import repository.SalePageListRepository
import px.PageType
import session.SessionManager
import share.ShareLinkBuilder
import share.ShareTarget
import sort.SortDropDownView
import x4.DimensionUtils
import app.theme.Elevation

class PxSalePageListMainFragment : ActionBarFragment() {
    /**
     * Built lazily on first access by the factory, with a repository holding the shop id and the
     * application context, and scoped to this fragment.
     */
    private val viewModel: PxSalePageListViewModel by viewModels {
        SalePageListViewModelFactory(
            SalePageListRepository(ShopConfig.getShopId(), ShopApp.context)
        )
    }

    /**
     * Assigned in onViewCreated; shareCategoryLink dismisses it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBarDialog: ProgressBarDialog

    private lateinit var switchModeBtn: IconTextView

    /**
     * These three are cleared in onCreateView so a new view hierarchy gets its own sort bar,
     * mediator and tab listener, while the old ones can still be detached when replaced.
     */
    private var sortDropDownView: SortDropDownView? = null
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectionListener: TabSelectionListener? = null

    /**
     * Copied from viewModel.orderState; while null, the sort sheet opens with includeSelected
     * false.
     */
    private var orderState: OrderState? = null
    private val offsetDp = 45f
    /**
     * Null until the first service-enabled resume, which only stores the width.
     */
    private var lastWidthDp: Int? = null
    /**
     * Set once per fragment instance, not per view, so only the very first SessionManager emission
     * is skipped.
     */
    private var skipNextRefresh = true

    override fun getToolbarLevel(): Elevation = Elevation.LevelZero

    /**
     * Returns the existing arguments or attaches a new empty Bundle, so callers can write into it
     * without a null check.
     */
    val ensureArguments: Bundle
        get() = arguments ?: Bundle().also { arguments = it }
    /**
     * Falls back to 0 both when there are no arguments and when the key is absent, since getInt
     * defaults to 0.
     */
    private val selectedCategoryId: Int
        get() = arguments?.getInt("com.torlanix.px.salepagelist.SelectedCategory") ?: 0

    /**
     * Sends the category label, the selected category name (possibly null) and its id as text, "0"
     * when nothing is selected.
     */
    private fun trackCategoryView() {
        AnalyticsFacade.getInstance().logScreenView(
            getString(CommonR.string.fa_sale_page_category),
            viewModel.selectedCategory()?.name,
            (viewModel.selectedCategory()?.id ?: 0).toString()
        )
    }

    private fun addSortBar() {
        if (!ShopConfig.isServiceEnabled()) return
        // The view is created only once per view hierarchy; later calls skip to the refresh below.
        if (sortDropDownView == null && activity != null) {
            val newView = SortDropDownView(requireActivity())

            val categorySlugName = binding.root.context.getString(CommonR.string.fa_sale_page_category)
            newView.setViewFrom(categorySlugName)
            sortDropDownView = newView
            // The view is added before the ConstraintSet is cloned, so the clone already contains
            // it and connect can target its id.
            binding.root.addView(newView)

            // 调整排序view距离下边缘的高度
            val set = ConstraintSet()
            set.clone(binding.root)
            // id, side, targetId, targetSide, margin
            set.connect(
                newView.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                DimensionUtils.dpToPx(18f, resources.displayMetrics)
            )
            // Pinning both start and end to the parent centres the bar horizontally, 18dp above
            // the bottom.
            set.connect(newView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(newView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.applyTo(binding.root)
        }
        // Runs on every call, so an existing bar still picks up a serviceType changed since it was
        // built.
        sortDropDownView?.updateView(
            serviceType
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.toastEvent.observe(viewLifecycleOwner) {
            // If the fragment is detached, context is null and the toast is dropped by returning
            // from the observer.
            Toast.makeText(context ?: return@observe, it.message, Toast.LENGTH_LONG)
                .show()
        }
    }
    private lateinit var binding: SalepageListMainPxBinding
    /**
     * Kept at fragment level, so the same adapter is reused when the view is recreated.
     */
    private val categoryAdapter = CategoryAdapter()
    /**
     * Default from ServiceDataSource at construction; onCreate may replace it before any view code
     * reads it.
     */
    private var serviceType = ServiceDataSource.currentServiceType
    private var isInitialLoad = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a PageType other than Unknown overrides the default, and it is also pushed to
        // ServiceDataSource so other readers see the same type.
        arguments?.getSerializable("com.torlanix.px.service.type")
            ?.let { it as? PageType }
            ?.takeIf { it != PageType.Unknown }
            ?.also {
                serviceType = it
                ServiceDataSource.updateServiceType(it)
            }
        // A sort sheet brought back with this screen answers to it again.
        (childFragmentManager.findFragmentByTag("TagOrder") as? OrderBottomSheetDialogFragment)
            ?.setOnOrderSelectedListener(OrderSelectListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Uses the activity's inflater rather than the one passed in, then finds the two action
        // providers by item id.
        activity?.menuInflater?.inflate(R.menu.px_sale_page_list_menu, menu)
        (MenuItemCompat.getActionProvider(menu.findItem(R.id.px_toolbar_share)) as? PxShareActionProvider)?.apply {
            shareCallback = ShareClickHandler(this@PxSalePageListMainFragment)
        }
        (MenuItemCompat.getActionProvider(menu.findItem(R.id.px_toolbar_sort_down)) as? PxSortActionProvider)?.apply {
            // Each tap builds a new sheet under tag "TagOrder", the tag onCreate looks up when a
            // sheet is restored; includeSelected is true only when orderState explicitly says so.
            sortClickListener = {
                val sheet = OrderBottomSheetDialogFragment(0, orderState?.includeSelected == true).apply {
                    setOnOrderSelectedListener(OrderSelectListener(this@PxSalePageListMainFragment))
                }
                sheet.show(childFragmentManager, "TagOrder")
                val orderType = orderState?.orderType?.getOrderType().toString()
                sheet.selectedOrderType = orderType
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        sortDropDownView = null
        tabMediator = null
        tabSelectionListener = null
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = SalepageListMainPxBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun shareCategoryLink(shareUrl: String) {
        // The dialog is dismissed before sharing; the share target uses id 0 when no category is
        // selected.
        progressBarDialog.dismiss()
        val target = ShareTarget.Category(
            viewModel.selectedCategory()?.name,
            viewModel.selectedCategory()?.id ?: 0
        )
        val builder = ShareLinkBuilder()
        builder.path = target.path
        builder.url = shareUrl
        builder.share(binding.root.context)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged on every resume, not just the first.
        trackCategoryView()
        if (ShopConfig.isServiceEnabled()) {
            // The view model is reset on every service-enabled resume, and again below when the
            // width changes.
            viewModel.reset()
            addSortBar()
            val widthDp =
                ServiceConfigProvider.getInstance(requireContext()).getWidthDp()
            // The first resume only records the width. A later resume with a different width (say
            // 360 then 600) reloads categories for the selected id, or 0 if none, with membership
            // worked out as on the first load.
            val last = lastWidthDp
            if (last == null) {
                lastWidthDp = widthDp
            } else if (last != widthDp) {
                lastWidthDp = widthDp
                viewModel.reset()
                viewModel.loadCategories(
                    viewModel.selectedCategory()?.id ?: 0,
                    serviceType,
                    true,
                    if (serviceType == PageType.RetailStore) {
                        // Membership is only checked for RetailStore; every other service type is
                        // treated as a member.
                        ServiceConfigProvider.getInstance(requireContext()).hasMembership()
                    } else { true }
                )
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The recycler view is set up first and then passed on, so the count observer below can
        // act on it.
        view.findViewById<RecyclerView>(R.id.recyclerview_category).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = categoryAdapter
        }.let { recyclerView ->
            val isMemberOf = if (serviceType == PageType.RetailStore){
                ServiceConfigProvider.getInstance(view.context).hasMembership()
            } else { true }
            // The first load uses the id from the arguments, not the view model's current
            // selection.
            viewModel.loadCategories(
                selectedCategoryId,
                serviceType,
                true,
                isMemberOf
            )
            // The fragment is passed as lifecycle owner, so the wrappers stop being observed when
            // it is destroyed.
            categoryAdapter.bindWrappers(
                viewModel.categoryWrappers,
                this,
                CategoryCountObserver(recyclerView, this)
            )
            categoryAdapter.onItemClick = CategoryClickListener(this)
            viewModel.shareUrlEvent.observe(viewLifecycleOwner, ShareUrlObserver(this))
            viewModel.orderState.observe(viewLifecycleOwner) {
                orderState= it
            }
            viewModel.categoriesReadyEvent.observe(viewLifecycleOwner) {
                // Each emission builds a fresh pager adapter; swiping is disabled so pages change
                // only through tab selection.
                val viewPager = view.findViewById<ViewPager2>(R.id.viewpager_category)
                val adapter = CategoryPagerAdapter(this)
                val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout_category)
                viewPager.adapter = adapter
                viewPager.isUserInputEnabled = false
                // The previous mediator is detached first, otherwise two mediators would drive the
                // same tab layout.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(
                    tabLayout,
                    viewPager, CategoryTabConfigurator(adapter)
                ).apply { attach() }
                // Loads the first page for the argument category, with the order read from the
                // "OrderBy" argument; the cast yields null if the lookup returns anything else.
                viewModel.loadSalePageList(
                    true,
                    selectedCategoryId,
                    lifecycleScope,
                    SalePageOrder.getByOrderType(arguments?.getString("com.torlanix.px.salepagelist.OrderBy")) as? SalePageOrder,
                )
                // Old observers are removed before adding new ones, so repeated ready events do
                // not stack duplicate observers.
                viewModel.categoryTabs.removeObservers(viewLifecycleOwner)
                viewModel.categoryTabs.observe(
                    viewLifecycleOwner,
                    CategoryTabSync(
                        this,
                        viewPager,
                        tabLayout,
                        adapter,
                        view
                    )
                )
                val scrimView = view.findViewById<ScrimView>(R.id.scrim_view)
                val containerSubCategory =
                    view.findViewById<LinearLayout>(R.id.container_sub_category)
                val placeholderSubCategory =
                    view.findViewById<View>(R.id.placeholder_sub_category)
                // With one service or none there is nothing to choose, so the placeholder is
                // hidden.
                if (viewModel.services.value.size<=1){
                    placeholderSubCategory.isVisible=false
                }
                // useTasting is true only when the platform name equals "px", ignoring case.
                ServiceDropDownController(
                    linearLayout = containerSubCategory,
                    scrimView = scrimView,
                    dropDownContext = CategoryDecorationContext(
                        containerSubCategory.context, 0
                    ),
                    offsetDp=offsetDp,
                    useTasting = ShopConfig.getPlatform().equals("px", true)
                ).run {
                    bind(
                        this@PxSalePageListMainFragment,
                        viewModel.services
                    )
                    setOnServiceSelectedListener(ServiceSelectedListener(this@PxSalePageListMainFragment))
                    setOnVisibilityChangedListener(ServiceDropDownVisibility(placeholderSubCategory))

                    // Inside run, this is the drop-down controller, so the new
                    // TabSelectionListener receives the controller, not the fragment.
                    tabSelectionListener?.let { tabLayout.removeOnTabSelectedListener(it) }
                    view.findViewById<TabLayout>(R.id.tabLayout_category)
                        .addOnTabSelectedListener(TabSelectionListener(this).also { tabSelectionListener = it })
                    // Removed first for the same reason as categoryTabs: one ErrorObserver and one
                    // TagSelectionObserver per view.
                    viewModel.errorEvent.removeObservers(viewLifecycleOwner)
                    viewModel.tagSelectionEvent.removeObservers(viewLifecycleOwner)
                    viewModel.errorEvent.observe(
                        viewLifecycleOwner,
                        ErrorObserver(this@PxSalePageListMainFragment)
                    )
                    viewModel.tagSelectionEvent.observe(
                        viewLifecycleOwner,
                        TagSelectionObserver(this@PxSalePageListMainFragment)
                    )
                }
            }
        }
        // A bare progress bar on a transparent window, shown by other code and dismissed in
        // shareCategoryLink.
        progressBarDialog = ProgressBarDialog(view.context).apply {
            addContentView(
                ProgressBar(view.context),
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT
                )
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        switchModeBtn = view.findViewById(R.id.sale_page_list_main_switch_mode)
        switchModeBtn.setOnClickListener {
            viewModel.toggleViewMode()
        }
        // Linear and any other value show the list icon; only Grid shows the full-grid icon.
        viewModel.viewMode.observe(viewLifecycleOwner) {
            when (it) {
                PxSalePageListViewModel.ViewMode.Linear -> switchModeBtn.setText(CommonR.string.icon_listview)
                PxSalePageListViewModel.ViewMode.Grid -> switchModeBtn.setText(CommonR.string.icon_common_gridfull)
                else -> switchModeBtn.setText(CommonR.string.icon_listview)
            }
        }
        if (ShopConfig.isServiceEnabled()){
            // The first emission only delivers the current value, so it does not rebuild the sort bar
            SessionManager.updates.observe(viewLifecycleOwner) {
                if (skipNextRefresh) {
                    skipNextRefresh = false
                } else {
                    addSortBar()
                }
            }
        }
    }

    companion object Internal {
        const val defaultValue = 0

        @JvmStatic
        fun PxSalePageListMainFragment.trackSubCategoryClick(position: Int) {
            val subId = position
            val subCategory = viewModel.subCategories.value.firstOrNull { it.id == position }
            if (subCategory == null) return

            AnalyticsFacade.getInstance()
                .trackEvent(
                    getString(CommonR.string.fa_sale_page_sub_category),
                    subId.toString(),
                    subCategory.name,
                    getString(CommonR.string.fa_sale_page_category),
                    null,
                    null
                )
        }

    }
}
