/*
 * Shows a two-column grid of items with three filter tabs (category, brand, height),
 * pull-to-refresh, endless paging and a share menu action. The data lives in a view model shared
 * with the host activity, and the fragment watches its loading, list, error, empty and share-link
 * LiveData through observer classes. Picking a filter writes it into the view model's
 * filterCollection, shows its name on the tab button, then resets paging, clears the adapter and
 * reloads. The call order matters: onCreate seeds a brand filter from the navigation arguments
 * before super.onCreate, onCreateView sets root before any view getter runs, and onActivityCreated
 * then wires the scroll listener.
 */
package com.torlanix.ixrorix

import app.core.ShopApp
import com.torlanix.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.menu.item.MenuItemFactory as MenuActionHelper
import app.menu.item.MenuAction as MenuActionType
import c5.EndlessScrollListener
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.IxroRixListFragmentArgs
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.searchview.ui.DropdownLayout
import androidx.recyclerview.widget.RecyclerView as IxroRixRecyclerView
import com.torlanix.views.TorlanixEmptyView
import b5.ScrollListener
import app.analytics.AnalyticsFacade
import dn.EmptyObserver
import dn.ErrorObserver
import dn.FilterFieldType
import dn.FilterSelectListener
import dn.ItemsObserver
import dn.LoadMode
import dn.LoadingObserver
import dn.IxroRixListViewModel
import app.salepage.IxroRixRepository
import dn.IxroRixRepositoryFactory
import app.menu.listener.ClickListener as ShareActionListener
import gn.IxroRixAdapter
import hn.FilterSelection
import k7.IxroRixFilter
import mode.DecorationMode as ItemLayoutMode
import decoration.GridItemDecoration
import app.share.url.Shareable as ShareLinkBuilder
import androidx.navigation.NavArgsLazy
import app.core.toolbox.FloatingToolboxHost as CustomPageListener
import td.ObserverAdapter
import u5.ScrollHelperParams
import x4.DimensionUtils
import app.theme.Elevation
import app.core.dynamiclink.ShareMeta
import app.core.dynamiclink.DynamicLinkParams as DynamicLinkRequest

class IxroRixListFragment : PullToRefreshFragmentV3(), EndlessScrollListener.OnLoadMoreListener, CustomPageListener {

    /**
     * The view model is scoped to the activity, so filterCollection and currentIndex are shared
     * with anything else in that activity that uses the same class. The factory hands it a new
     * repository.
     */
    private val viewModel: IxroRixListViewModel by activityViewModels {
        IxroRixRepositoryFactory(IxroRixRepository())
    }

    /**
     * The arguments are read lazily. Because onCreate always reads brandData, a fragment with no
     * arguments throws here at creation.
     */
    private val navArgs: IxroRixListFragmentArgs by NavArgsLazy(IxroRixListFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * It is set only in onCreateView. Reading any view getter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var root: View
    /**
     * Each lookup reads the view from the current root, so after the view is recreated it points
     * at the new view.
     */
    private val tabLayout get() = root.findViewById<LinearLayout>(R.id.layout_ixrorix_list_tab)
    private val recyclerView get() = root.findViewById<IxroRixRecyclerView>(R.id.rv_ixrorix_list)
    private val emptyView get() = root.findViewById<TorlanixEmptyView>(R.id.search_empty_img)
    private val floatingToolbox get() = root.findViewById<FloatingToolbox>(R.id.floating_toolbox)

    private val progressBar get() = root.findViewById<ProgressBar>(R.id.progressbar)

    private val categoryButton get() = root.findViewById<Button>(R.id.bn_board_tab_category)
    private val brandButton get() = root.findViewById<Button>(R.id.bn_board_tab_brand)
    private val heightButton get() = root.findViewById<Button>(R.id.bn_board_tab_height)

    private val categoryDropdown get() = root.findViewById<DropdownLayout>(R.id.dropdown_ixrorix_category)
    private val brandDropdown get() = root.findViewById<DropdownLayout>(R.id.dropdown_ixrorix_brand)
    private val heightDropdown get() = root.findViewById<DropdownLayout>(R.id.dropdown_ixrorix_height)

    /**
     * The adapter is created once per fragment instance and reused when the view is recreated.
     */
    private val adapter: IxroRixAdapter by lazy { IxroRixAdapter() }
    /**
     * Raises the tab bar to LevelOne when a dropdown starts to show and drops it back to LevelZero
     * only after hiding has finished.
     */
    private val elevationListener = object: DropdownLayout.ToggleListener {
        override fun onShowStart() { Elevation.elevate(tabLayout, Elevation.LevelOne) }
        override fun onShowEnd() { }
        override fun onHideStart() { }
        override fun onHideEnd() { Elevation.elevate(tabLayout, Elevation.LevelZero) }
    }
    /**
     * Logs a filter event with the filter's name, stores the filter as the category, shows its
     * name on the tab button, then reloads from the first page.
     */
    private val categoryFilterListener = object: FilterSelectListener {
        override fun onSelect(filter: IxroRixFilter) {
            AnalyticsFacade
                .getInstance()
                .trackEvent(
                    getString(R.string.fa_filter),
                    null,
                    filter.name,
                    getString(R.string.fa_staff_board_list),
                    null,
                    null
                )

            viewModel.filterCollection.category = filter
            categoryButton.text = filter.name
            onCategoryFilterButtonClick()
        }
    }
    /**
     * Same flow as the category listener, but the filter is stored as the brand and shown on the
     * brand button. It calls the same general reset-and-reload helper.
     */
    private val brandFilterListener = object: FilterSelectListener {
        override fun onSelect(filter: IxroRixFilter) {
            AnalyticsFacade
                .getInstance()
                .trackEvent(
                    getString(R.string.fa_filter),
                    null,
                    filter.name,
                    getString(R.string.fa_staff_board_list),
                    null,
                    null
                )

            viewModel.filterCollection.brand = filter
            brandButton.text = filter.name
            onCategoryFilterButtonClick()
        }
    }
    /**
     * Same flow again, but the filter is stored as the height and shown on the height button.
     */
    private val heightFilterListener = object: FilterSelectListener {
        override fun onSelect(filter: IxroRixFilter) {
            AnalyticsFacade
                .getInstance()
                .trackEvent(
                    getString(R.string.fa_filter),
                    null,
                    filter.name,
                    getString(R.string.fa_staff_board_list),
                    null,
                    null
                )

            viewModel.filterCollection.height = filter
            heightButton.text = filter.name
            onCategoryFilterButtonClick()
        }
    }

    private lateinit var decoration: GridItemDecoration
    /**
     * This is null until onActivityCreated, so every use goes through a safe call.
     */
    private var scrollHelper: EndlessScrollListener? = null

    /**
     * Holds the builder from the most recent share tap.
     */
    private var shareLink: ShareLinkBuilder? = null

    /**
     * EndlessScrollListener calls this to ask the view model for the next page in LOAD_MORE mode.
     */
    override fun loadNextPage() {
        viewModel.loadData(LoadMode.LOAD_MORE)
    }

    /**
     * Moves the refresh spinner's end position to 70dp down, so on a density-3 screen it stops at
     * 210px. The safe call skips this when swipeRefreshLayout is still null, which is why
     * onCreateView assigns it first.
     */
    override fun setupSwipeRefresh() {
        swipeRefreshLayout?.apply {
            setProgressViewOffset(
                false,
                0,
                DimensionUtils.dpToPx(70f, ShopApp.context.resources.displayMetrics)
            )
        }
        super.setupSwipeRefresh()
    }

    /**
     * GONE removes the toolbox from layout, not just from view.
     */
    override fun hideFloatingToolbox() {
        floatingToolbox.visibility = View.GONE
    }

    /**
     * This runs after onCreateView, so tabLayout and recyclerView resolve against the inflated
     * root.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The tab bar height in pixels and the tab bar view go to the endless-scroll helper.
        val tabbarheight = DimensionUtils.toPixel(R.dimen.salepage_list_tabbar_height)
        val scrollHelper = ScrollHelperParams(
            tabbarheight,
            tabLayout,
            0
        )
        this.scrollHelper = EndlessScrollListener(this, scrollHelper)
        // setOnScrollListener replaces the single listener slot instead of adding to it, so each
        // run leaves one listener in place.
        recyclerView.setOnScrollListener(ScrollListener(this.scrollHelper))
    }

    /**
     * When brandData is present, it builds a SINGLE filter on the SecondaryId field from those
     * values. Only brand is filled, so the category and height branches are skipped and keep their
     * current values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        navArgs.brandData?.let { brandData ->
            val params = FilterFieldType.SecondaryId.value
            val values = brandData.toList()
            val operator = WorkFilterType.SINGLE.rawValue
            val filters = IxroRixFilter(params, values, operator)
            val selection = FilterSelection(brand = filters)

            viewModel.filterCollection.apply {
                selection.category?.let { category = it }
                selection.brand?.let { brand = it }
                selection.height?.let { height = it }
            }
        }

        // super.onCreate runs after the filter is seeded.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the Share item, and its provider's click listener does the link building.
        val shareActionHelper = MenuActionHelper.create(activity as Activity, menu, MenuActionType.Share)
        (shareActionHelper.actionProvider as ShareActionProvider).clickListener = object : ShareActionListener {
            // Stores the builder in shareLink, wraps the created URI with the UTM share metadata,
            // and hands the request to the view model. The result is delivered through the
            // shareLink LiveData observed in onCreateView.
            override fun onClick() {
                val title = getString(R.string.staff_board_list_title)
                val builder = ShareLinkBuilder.Builder().apply {
                    this.title = title
                }
                shareLink = builder
                val shareUri = builder.createLink()
                val dynamicLinkParams = ShareMeta(
                    getString(R.string.fa_utm_app_sharing),
                    getString(R.string.fa_utm_cpc),
                    getString(R.string.fa_staff_board_list),
                    null,
                    null
                )
                val dynamicLinkRequest = DynamicLinkRequest(shareUri, dynamicLinkParams)
                viewModel.buildSocialSharingLinkAction(dynamicLinkRequest)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Root must be assigned before any of the view lookups below are read, since each one
        // calls findViewById on it.
        root = inflater.inflate(R.layout.fragment_board_list, container, false)
        emptyView.setMarginTopWithGravityTop(120)

        // With a null animator, list updates swap rows without change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = adapter

        // Adds xsmall grid spacing plus bottom spacing equal to the tab bar height. bottomSpacing
        // is null if the fragment has no context.
        decoration = GridItemDecoration().apply {
            setItemLayoutMode(ItemLayoutMode.GRID)
            setSpacingResId(R.dimen.xsmall_space)
            enableBottomDecoration()
            bottomSpacing = context?.resources?.getDimension(R.dimen.salepage_list_tabbar_height)?.toInt()
        }
        recyclerView.addItemDecoration(decoration)

        // This assignment must come before setupSwipeRefresh, or the spinner offset is silently
        // skipped.
        swipeRefreshLayout = root.findViewById(R.id.ptr_layout)
        setupSwipeRefresh()

        // The load starts before the observers are attached. LiveData hands the latest value to an
        // observer once it becomes active, so a result that arrives early is still shown. The
        // observers are tied to the view lifecycle and are removed when the view is destroyed.
        viewModel.loadProductList()
        viewModel.isLoading.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.shareLink.observe(viewLifecycleOwner, ObserverAdapter(this, 1))
        viewModel.list.observe(viewLifecycleOwner, ItemsObserver(this))
        viewModel.loadFailed.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.empty.observe(viewLifecycleOwner, EmptyObserver(this))

        // Without this, onCreateOptionsMenu is not called and the share item never appears.
        setHasOptionsMenu(true)
        return root
    }

    /**
     * Resets to the first page and the scroll helper, then sets isLoading true at once so the
     * spinner shows before the NORMAL load. Unlike a filter change, it keeps the current items
     * until new data arrives.
     */
    override fun onRefresh() {
        viewModel.currentIndex = 0
        scrollHelper?.reset()
        viewModel.isLoading.value = true
        viewModel.loadData(LoadMode.NORMAL)
    }

    /**
     * A screen view is logged on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsFacade
            .getInstance()
            .logScreenView(getString(R.string.fa_staff_board_list),
                getString(R.string.fa_board_list_title),
                null)
    }

    companion object {
        /**
         * This is the first-page index, the same 0 that onRefresh sets.
         */
        const val DEFAULT_INDEX = 0

        // Resets paging and reloads the list with the current filters.
        fun IxroRixListFragment.onCategoryFilterButtonClick() {
            // This extension is declared inside the class, so it can reach the private viewModel,
            // scrollHelper and adapter.
            viewModel.currentIndex = DEFAULT_INDEX
            scrollHelper?.reset()
            // Clearing the list first keeps items from the old filter off screen while the new
            // load runs.
            adapter.submitList(emptyList())
            viewModel.loadData(LoadMode.NORMAL)
        }
    }
}
