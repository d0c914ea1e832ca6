/*
 * Shows one page of a sale-page product list in a two-column RecyclerView grid, where each product
 * takes one column or the full row depending on the view model's layout mode. The view model is
 * shared with the parent fragment, and this fragment picks its own page's LiveData by the wrapper
 * argument, attaching observers in onResume and detaching them in onPause. Clicks on products and
 * banners log an analytics event and then navigate, while a stock click opens a nearby-store
 * popup. Dragging past the top or bottom moves the list at half speed when a previous or next page
 * exists, and on release an animation brings it back to zero before a finish callback runs. A
 * selection tracker follows scrolling and touches, and its selection events either load more or
 * refresh rows.
 */
package com.torlanix.px.salepagelist

import app.analytics.AnalyticsFacade

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import app.action.url.DeepLinkRouter
import app.theme.getActivityComponent
import com.torlanix.R
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.px.salepagelist.PxSalePageListViewModel.Mode
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.views.TorlanixEmptyView

import databinding.SalepageListPxBinding

import x4.DimensionUtils

import listadapter.PxSalePageListAdapter

import pxlist.BottomDragResetAnimatorListener
import pxlist.ConfirmToPayFragment
import pxlist.PageObserver
import pxlist.StateObserver
import pxlist.StockObserver
import pxlist.TopDragResetAnimatorListener

import a4.RouteBuilder

import scroll.SelectedProductTracker

class PxSalePageListFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so every fragment under the same parent gets this same
     * instance and shares its page maps.
     */
    private val viewModel by viewModels<PxSalePageListViewModel>({ requireParentFragment() })
    /**
     * Key into the view model's pageLiveDataMap and pageStateMap; it must be set before onResume
     * reads it.
     */
    private lateinit var pageType: ServicePageWrapper
    /**
     * Holds the position captured just before a layout-mode switch, so the list can be scrolled
     * back to it after rebinding.
     */
    private var firstVisibleIndex: Int = 0
    /**
     * The same tracker is given to the adapter and registered as the RecyclerView's scroll
     * listener in onViewCreated.
     */
    private val productState = SelectedProductTracker()
    private val adapter: PxSalePageListAdapter = PxSalePageListAdapter().apply {
        productScrollState = productState
    }
    /**
     * Observers are kept as fields so that the instances passed to observe in onResume are the
     * ones removed in onPause.
     */
    private val pageObserver = PageObserver(this)
    private val stateObserver = StateObserver(this)
    private val stockObserver = StockObserver(this)
    private lateinit var binding: SalepageListPxBinding
    private lateinit var emptyView: TorlanixEmptyView
    private lateinit var itemDecoration: PxSalePageListItemDecoration

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // A missing argument falls back to the empty wrapper, so pageType is always set before
        // the lifecycle callbacks read it.
        pageType = arguments?.getParcelable<ServicePageWrapper>("com.torlanix.px.salepagelist.PxSalePageListFragment.page.type")
            ?: ServicePageWrapper()

        binding = SalepageListPxBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // If the map has no entry for this page, the safe calls skip removal, just as onResume
        // then skips attaching.
        viewModel.pageLiveDataMap[pageType]?.removeObserver(pageObserver)
        viewModel.pageStateMap[pageType]?.stateLiveData?.removeObserver(stateObserver)
        viewModel.pageStateMap[pageType]?.stockLiveData?.removeObserver(stockObserver)
    }

    override fun onResume() {
        super.onResume()
        // Observing again on each resume lets LiveData deliver its current value to the observer,
        // so the page catches up on changes made while paused.
        viewModel.pageLiveDataMap[pageType]?.observe(viewLifecycleOwner, pageObserver)
        viewModel.pageStateMap[pageType]?.stateLiveData?.observe(viewLifecycleOwner, stateObserver)
        viewModel.pageStateMap[pageType]?.stockLiveData?.observe(viewLifecycleOwner, stockObserver)
        // Forces a full rebind so rows pick up any state that changed while the fragment was
        // paused.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.recyclerviewSalePageList.adapter = adapter
        adapter.setOnStockClickListener { salePageId, imageUrl, productName ->
            val popup = NearbyRetailStoreStocksPopup.newInstance(salePageId, productName, imageUrl)
            popup.setListener(NearbyStocksPopupListener(view))
            popup.show(childFragmentManager, "NearByRetailStoreStocksPopup")
        }
        // Uses two spans per row. For example, in Grid mode a product returns 1, so two products
        // share a row, while header and promotion rows and any unknown type return 2 and fill the
        // whole row.
        val layoutManager = GridLayoutManager(view.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val defaultSpan = 2
                    return when (adapter.getItemViewType(position)) {
                        PxSalePageListAdapter.ViewType.PROMOTION.id, PxSalePageListAdapter.ViewType.HEADER.id -> defaultSpan
                        PxSalePageListAdapter.ViewType.PRODUCT.id -> {
                            when (adapter.mode) {
                                Mode.Grid -> 1
                                Mode.Linear -> defaultSpan
                            }
                        }
                        else -> defaultSpan
                    }
                }
            }
        }
        binding.recyclerviewSalePageList.layoutManager = layoutManager

        // Spacing is given in dp and converted to pixels for the current screen density before the
        // decoration uses it.
        val insetMargin = DimensionUtils.dpToPx(6f, resources.displayMetrics)
        val insetPadding = DimensionUtils.dpToPx(10f, resources.displayMetrics)
        val verticalInsetPadding = DimensionUtils.dpToPx(14f, resources.displayMetrics)
        itemDecoration = PxSalePageListItemDecoration(insetMargin, insetPadding, verticalInsetPadding)
        binding.recyclerviewSalePageList.addItemDecoration(itemDecoration)
        // With no item animator, notifyItemChanged updates rows in place without a change
        // animation.
        binding.recyclerviewSalePageList.itemAnimator = null

        // Logs a product event with the id and title, then routes to the product page by sale-page
        // id.
        adapter.onProductClickListener = { salePageId, salePageTitle, categoryPosition ->
            AnalyticsFacade.getInstance().trackEvent(
                getString(R.string.fa_product),
                salePageId.toString(),
                salePageTitle,
                getString(R.string.fa_sale_page_category),
                null,
                null
            )
            RouteBuilder.productIdRoute(salePageId, false).navigate(requireActivity(), null)
        }
        // Only resolves the banner when the activity component implements DeepLinkRouter;
        // otherwise the safe cast gives null and the click does nothing beyond the analytics
        // event.
        adapter.onBannerClickListener = { data: LayoutTemplateData ->
            AnalyticsFacade.getInstance().trackEvent(
                null,
                getString(R.string.fa_sale_page_category),
                getString(R.string.fa_category_banner),
                null,
                null,
                null
            )
            (getActivityComponent(activity) as? DeepLinkRouter)?.resolveLayoutTemplate(data, viewModel.args.shopId)?.run(activity)
        }
        // Pushes the empty view's content 70 down from the top and hides its no-connection layout.
        emptyView = binding.salepagelistEmptyImg.apply {
            setMarginTopWithGravityTop(70)
            noConnectionLayout.visibility = View.GONE
        }

        // Captures the first fully visible row before reassigning the adapter, switches the
        // decoration and the adapter to the new mode together so spacing and span sizes agree,
        // rebinds, and then scrolls back to that row.
        viewModel.layoutMode.observe(viewLifecycleOwner) {
            firstVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
            binding.recyclerviewSalePageList.adapter = adapter
            adapter.apply {
                itemDecoration.mode = it
                mode = it
                notifyDataSetChanged()
            }
            binding.recyclerviewSalePageList.scrollToPosition(firstVisibleIndex)
        }

        // Tells the adapter that a next page exists whenever the view model returns one.
        adapter.setHasNextPageListener { viewModel.getNextPage() != null }
        productState.apply {
            // Must run after the layout manager is assigned above; otherwise the tracker would
            // receive null.
            this.layoutManager = binding.recyclerviewSalePageList.layoutManager
            binding.recyclerviewSalePageList.addOnScrollListener(scrollListener)
        }
        binding.touchDetectLayout.apply {
            // dragState exposes listView and wordingView, the two views that the drag listeners
            // move.
            val dragState = ConfirmToPayFragment(requireContext(), binding.recyclerviewSalePageList, binding.topDragWording)
            recyclerView = binding.recyclerviewSalePageList

            // The content follows the finger at half the dragged distance.
            setTopDraggingListener { dy ->
                if (viewModel.getPreviousPage() != null) {
                    // For example, a drag of dy = 80 moves the list and the wording by 40.
                    val translation = dy * 0.5f
                    dragState.listView.translationY = translation
                    dragState.wordingView.apply {
                        // The wording starts hidden and is made visible on the first top drag.
                        if (visibility == View.GONE) visibility = View.VISIBLE
                        translationY = translation
                    }
                }
            }
            // The bottom drag moves only the list; there is no wording view for this direction.
            setBottomDraggingListener { dy ->
                if (viewModel.getNextPage() != null) {
                    dragState.listView.translationY = dy * 0.5f
                }
            }

            // On release, a displaced list is animated back to 0 over 120 ms together with the
            // wording. TopDragResetAnimatorListener receives the start offset and the callback.
            // When the offset is already 0, nothing is animated and the callback is never used.
            setOnTopDragFinishListener {
                val listener = TopDragFinishCallback(this@PxSalePageListFragment)
                val startY = dragState.listView.translationY
                if (Math.abs(startY) != 0f) {
                    val animator = AnimatorSet()
                    animator.run {
                        duration = 120
                        interpolator = DecelerateInterpolator()
                        playTogether(
                            ObjectAnimator.ofFloat(dragState.listView, View.TRANSLATION_Y, startY, 0f),
                            ObjectAnimator.ofFloat(dragState.wordingView, View.TRANSLATION_Y, startY, 0f)
                        )
                        addListener(TopDragResetAnimatorListener(startY, dragState, listener))
                    }
                    animator.start()
                }
            }
            // Works like the top release, but only the list is animated back to 0.
            setOnBottomDragFinishListener {
                val listener = BottomDragFinishCallback(this@PxSalePageListFragment)
                val startY = dragState.listView.translationY
                if (Math.abs(startY) != 0f) {
                    val animator = ObjectAnimator.ofFloat(dragState.listView, View.TRANSLATION_Y, startY, 0f)
                    animator.run {
                        duration = 120
                        interpolator = DecelerateInterpolator()
                        addListener(BottomDragResetAnimatorListener(startY, dragState, listener))
                    }
                    animator.start()
                }
            }

            // Touch-down coordinates go to the tracker so it can work out which product was
            // touched.
            setOnTouchDownListener { x, y -> productState.onTouchDown(x, y) }
        }

        // Each new product list replaces the tracker's products and rebinds every row.
        viewModel.products.observe(viewLifecycleOwner) {
            productState.setProducts(it)
            adapter.notifyDataSetChanged()
        }

        // A scroll selection asks the view model to load more. Any other selection refreshes only
        // the selected row, or every row when the position is -1, meaning nothing is selected.
        productState.setOnScrollSelectListener { isScrollSelect ->
            if (isScrollSelect) {
                viewModel.loadMore()
            } else {
                val position = productState.selectedPosition
                adapter.run {
                    if (position != -1) {
                        notifyItemChanged(position)
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
