/*
 * Shows a single-column, weekly product ranking with pull-to-refresh and an empty-state image.
 * onCreateView inflates the layout, wires the list, starts the first load, then builds the view
 * model and fills hotSaleData with category, card settings and tag config. loadRanking turns each
 * set of member collection ids emitted by CollectedIdsSource into a ranking query, stores the ids
 * and every built card in hotSaleData, then refreshes the view model and submits the list. Whether
 * a parent fragment exists changes the title, item spacing, empty-view placement and logging.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NySwipeRefreshLayout
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.R
import com.torlanix.product.ProductLiveDataHub
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView
import app.analytics.AnalyticsFacade
import brandsale.BrandSaleRepository
import brandsale.BrandSaleViewModel
import format.BankNameFormatter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import b5.ScrollListener
import settings.CardSettings
import app.cms.config.AppConfig
import mapping.RankingMapFunction
import productcard.ProductCardItem
import app.core.toolbox.FloatingToolboxHost as CustomPageListener
import hotsaleui.HotSaleRankingAdapter
import hotsaleui.RankingFlatMapper
import hotsaleui.RankingItemDecoration
import hotsaleui.RankingObserverAdapter
import x4.DimensionUtils
import subscriber.RankingSubscriberFactory
import hotsaledata.HotSaleDataHolder
import hotsaledata.HotSaleTagHelper
import java.math.BigDecimal

class HotSaleRankingFragment : PullToRefreshFragmentV3(), CustomPageListener {
    private var rootView: View? = null
    /**
     * Resolves against the current rootView on each use, so it must not be read before
     * onCreateView sets rootView; the cast throws if the view is missing.
     */
    private val recyclerView: RecyclerView
        get() = rootView?.findViewById<RecyclerView>(R.id.hot_sale_ranking_recyclerview) as RecyclerView
    /**
     * Built on first use in onCreateView and kept by the fragment, so a recreated view reuses the
     * same adapter instance.
     */
    private val rankingAdapter by lazy { HotSaleRankingAdapter(this, this) }
    /**
     * A val that is never reassigned, so every query sends -1 as its categoryId.
     */
    private val categoryId: Int = -1
    /**
     * The same holder is handed to BrandSaleRepository in onCreateView, so the view model and
     * loadRanking share its ids and cards.
     */
    private val hotSaleData = HotSaleDataHolder()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productCardViewModel: BrandSaleViewModel

    private val emptyView: TorlanixEmptyView
        get() = rootView?.findViewById<TorlanixEmptyView>(R.id.hot_sale_empty_img) as TorlanixEmptyView

    /**
     * Nullable, unlike the other view getters, so a layout without the toolbox makes
     * hideFloatingToolbox a no-op instead of a crash.
     */
    private val floatingToolbox: FloatingToolbox?
        get() = rootView?.findViewById<FloatingToolbox>(R.id.hot_sale_floating_toolbox)

    /**
     * forcePull is true only when called from onRefresh; each call registers a new subscription
     * through addDisposable.
     */
    private fun loadRanking(forcePull: Boolean) {
        // BUFFER keeps every emitted id set until flatMap takes it, and flatMap issues one query
        // per emission, so one load can deliver several result lists.
        addDisposable(
            Flowable
                .create(CollectedIdsSource(), BackpressureStrategy.BUFFER)
                .flatMap(
                    RankingFlatMapper { memberCollectionIds ->
                        hotSaleData.updateMemberCollectionIds(memberCollectionIds)

                        // The query always asks for the app's shop id and the weekly date tag; the
                        // response goes through RankingMapFunction before reaching the subscriber.
                        TorlaNixApiClient.executeCall(
                            HotSaleRankingListQuery(
                                shopId = AppConfig.getShopId(),
                                categoryId = categoryId,
                                dateTag = "weekly"
                            )
                        ).map(RankingMapFunction(HotSaleRankingResultMapper, 1))
                    }
                )
                .subscribeWith(
                    RankingSubscriberFactory.create {
                        // The first load passes false, so only a pull-to-refresh load stops the
                        // refresh indicator.
                        if (forcePull) {
                            stopRefreshing()
                        }
                        // A null or empty result only shows the empty view; the adapter keeps
                        // whatever list it had before.
                        if (!it.isNullOrEmpty()) {
                            emptyView.hide()
                            val itemList =
                                it.map { data ->
                                    val productId = data.productId ?: 0
                                    // Missing name and logo default to an empty string, prices and
                                    // rating to zero and reviewCount to 0; the four boolean flags
                                    // are passed positionally in constructor order.
                                    ProductCardItem(
                                        productId,
                                        data.productName ?: "",
                                        emptyList(),
                                        data.productLogo?.let { logo -> BankNameFormatter.formatImageUrl(logo) } ?: "",
                                        data.salePrice ?: BigDecimal.ZERO,
                                        data.price ?: BigDecimal.ZERO,
                                        data.priceDisplayType,
                                        data.rating ?: BigDecimal.ZERO,
                                        data.reviewCount ?: 0,
                                        data.displayTagGroups ?: emptyList(),
                                        false,
                                        false,
                                        true,
                                        true,
                                        totalSalesQuantityText = data.pricePromotions,
                                        productVolumeText = data.isFlagged
                                    ).also { item ->
                                        hotSaleData.productCardMap.put(productId, item)
                                    }
                                }
                            // Runs only after every card in this result has been put into
                            // hotSaleData, and before the adapter gets the new list.
                            productCardViewModel.refresh()
                            rankingAdapter.submitList(itemList)
                        } else {
                            // A top-level screen uses the default placement; inside a parent
                            // fragment the image is pinned to the top with a margin of 100.
                            if (parentFragment == null) {
                                emptyView.setDefaultPosition()
                            } else {
                                emptyView.setMarginTopWithGravityTop(100)
                            }
                            emptyView.setEmptyImage(R.drawable.no_ranking)
                            emptyView.visibility = View.VISIBLE
                        }
                    }
                )
        )
    }

    override fun hideFloatingToolbox() {
        floatingToolbox?.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot true, inflate returns the refresh layout from createRefreshLayout, not
        // the inflated layout's root, which is why rootView is cast to NySwipeRefreshLayout next.
        rootView = inflater.inflate(R.layout.hotsale_ranking_period_layout, createRefreshLayout(inflater, container), true)
        (rootView as? NySwipeRefreshLayout)?.setScrollableChild(recyclerView)
        setupSwipeRefresh()

        // A span count of 1 makes the grid a single-column list.
        recyclerView.layoutManager = GridLayoutManager(activity, 1)
        recyclerView.adapter = rankingAdapter
        recyclerView.setOnScrollListener(ScrollListener(null))

        // Standalone, the screen sets its own title and uses 11dp spacing; nested, spacing comes
        // from the shop home top-margin dimension.
        if (parentFragment == null) {
            showMessageRes(R.string.ranking_mall_home_title)

            val labelMargin = DimensionUtils.dpToPx(11f, resources.displayMetrics)
            recyclerView.addItemDecoration(RankingItemDecoration(labelMargin))
        } else {
            val labelMargin = DimensionUtils.toPixel(R.dimen.shop_home_top_margin)
            recyclerView.addItemDecoration(RankingItemDecoration(labelMargin))
        }
        loadRanking(false)

        // Scoped to this fragment, so the same view model instance is returned across view
        // recreation.
        productCardViewModel = ViewModelProvider(this, BrandSaleRepository(requireContext(), hotSaleData)).get(BrandSaleViewModel::class.java)
        hotSaleData.gaCategory = requireContext().getString(R.string.ga_data_category_favorite_hot_sale)
        hotSaleData.cardSettings = CardSettings()
        hotSaleData.tagConfig = HotSaleTagHelper(requireContext()).loadConfig()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed; each
        // collection change refreshes the cards.
        ProductLiveDataHub.collectionChanged.observe(viewLifecycleOwner, RankingObserverAdapter {
            productCardViewModel.refresh()
        })
        return rootView
    }

    /**
     * Reloads with forcePull true so the refresh indicator is stopped when results arrive.
     */
    override fun onRefresh() {
        loadRanking(true)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes on every resume, so card state is re-read after returning from another screen.
        productCardViewModel.refresh()

        // The screen view is logged only when the fragment is not nested in a parent fragment.
        if (parentFragment == null) {
            AnalyticsFacade.getInstance().logScreenView(getString(R.string.fa_hot_sale_ranking), null, null)
        }
    }

    override fun onStart() {
        super.onStart()

        if (parentFragment == null) {
            logDebug(getString(R.string.ga_shop_hot_sale_ranking))
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
