/*
 * An abstract base fragment that shows a paged list of promotion discounts inside a
 * pull-to-refresh layout, with an endless-scroll listener that asks subclasses for the next page.
 * Subclasses choose the sort order, promotion type and offsets, and call loadPromotionDiscounts,
 * which launches a StartedPromotionLoader in the lifecycle scope. onDiscountResult handles a
 * response. addPromotionItems turns each promotion into a PromotionListItem row, appends it to the
 * fragment's items list and copies the whole list into the adapter. fetchPromotionDiscount sends
 * the query to PromotionManager with the fragment's member card id. openPromotionPage routes to a
 * page by its PromotionPageType.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import b5.ScrollListener
import c5.EndlessScrollListener
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils
import com.torlanix.shopapp.ShopMainFragmentV2
import dialog.DialogHelper
import com.torlanix.R
import injection.PromotionComponentHolder
import injection.PromotionComponentImpl
import app.api.ApiReturnCode
import promotionbinding.PromotionDiscountBinding
import manager.PromotionManager
import manager.PromotionService
import promotionlist.SpacingItemDecoration
import promotionlist.StartedPromotionLoader
import router.ServiceRouteFactory
import promotionitem.PromotionListItem
import promotionitem.PromotionPageType
import app.core.toolbox.FloatingToolboxHost as CustomPageListener
import pagetype.PageType
import x4.DimensionUtils
import datetext.DateTextFormatter
import reload.ReloadListener

abstract class PromotionDiscountDataFragment : PullToRefreshFragmentV3(),
    EndlessScrollListener.OnLoadMoreListener, CustomPageListener {

    companion object {
        /**
         * Offset of the first page, used by subclasses when loading or refreshing from the start.
         */
        const val INITIAL_OFFSET: Int = 0
    }

    /**
     * Page size, default 50, which may be overridden by the fragment arguments; subclasses advance
     * their page offset by this amount.
     */
    @JvmField
    var maxCount: Int = 50
    /**
     * Stays null unless the arguments carry the key, and is sent as memberCardId on every discount
     * request.
     */
    var crmMemberCardId: Int? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses elsewhere require the view
     * to exist.
     */
    internal var binding: PromotionDiscountBinding? = null
    lateinit var promotionManager: PromotionManager
    @JvmField
    val adapter = PromotionListAdapter()
    /**
     * Rows accumulated across pages; a first-page result clears it, and addPromotionItems appends
     * to it.
     */
    val items = ArrayList<PromotionListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            maxCount = it.getInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount", 50)
            // The key is checked first because getInt returns 0 for a missing key, and null must
            // mean no member card.
            if (it.containsKey("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId")) {
                crmMemberCardId = it.getInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId")
            }
        }

        // The cast throws ClassCastException if the holder's component is not a
        // PromotionComponentImpl.
        val component = PromotionComponentHolder.promotionComponent as PromotionComponentImpl

        promotionManager = PromotionManager(
            component.torlaNixComponent.torlaNixSession.get(),
            component.torlaNixComponent.shopConfig.get(),
            PromotionService()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val baseView = createRefreshLayout(inflater, container)

        // The layout is inflated without attaching, then added to the refresh layout by hand.
        val rootView = inflater.inflate(
            R.layout.promotion_discount_list,
            baseView,
            false
        )

        baseView.addView(rootView)

        binding = PromotionDiscountBinding.bind(rootView)

        setupSwipeRefresh()

        with(binding!!.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PromotionDiscountDataFragment.adapter
            // The adapter is a fragment field and outlives the view, so a recreated view that
            // already has rows hides the spinner right away.
            if (this@PromotionDiscountDataFragment.adapter.items.size != 0) {
                binding!!.progressBar.visibility = View.GONE
            }
        }

        return baseView
    }

    abstract fun reloadFirstPage()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Only an empty list triggers a first-page load, so returning to a filled list does not
        // fetch again.
        if (isResumed && adapter.itemCount == 0) {
            reloadFirstPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tab pager parent or no parent gets mmiddle_space spacing, a shop main parent gets
        // shop_home_top_margin, and any other parent gets no decoration.
        val number = when (parentFragment) {
            is PromoteTabPagerFragment -> R.dimen.mmiddle_space
            is ShopMainFragmentV2 -> R.dimen.shop_home_top_margin
            null -> R.dimen.mmiddle_space
            else -> null
        }
        val spaceNumber = number
        if (spaceNumber != null) {
            binding!!.recyclerView.addItemDecoration(
                SpacingItemDecoration().apply {
                    spacing = DimensionUtils.toPixel(
                        spaceNumber
                    )
                }
            )
        }

        // The fragment is passed as the OnLoadMoreListener, so scrolling near the end calls the
        // subclass's loadNextPage.
        val endlessScrollListener = EndlessScrollListener(this, null)
        val scrollListener = ScrollListener(endlessScrollListener)
        binding!!.recyclerView.apply {
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }

    override fun hideFloatingToolbox() {
        binding!!.toolbox.visibility = View.GONE
    }

    fun loadPromotionDiscounts(
        offset: Int,
        orderBy: String,
        typeDef: String,
        isLoadMore: Boolean
    ) {
        // launchWhenStarted holds the loader until the lifecycle is at least STARTED; the offset
        // goes in as count.
        lifecycleScope.launchWhenStarted(
            StartedPromotionLoader(
                showLoading = true,
                getMemberId = null,
                fragment = this,
                orderType = orderBy,
                count = offset,
                promotionType = typeDef,
                isLoadMore = isLoadMore
            )
        )
    }

    /**
     * Callers check that data exists and the list is non-empty before calling. This method
     * replaces the adapter's rows but does not notify the adapter, so callers call
     * notifyDataSetChanged.
     */
    fun addPromotionItems(response: PromotionDiscount) {

        // One timestamp is taken for the whole batch so that every row's time tags use the same
        // now.
        val timeNow = System.currentTimeMillis()
        items.addAll(
            response.data
                .promotionList
                .map { item ->
                    var salePageImageUrlList: List<String> = emptyList()
                    // Store-only promotions get no sale page images.
                    if (!item.isStoreOnlyPromotion) {
                        item.salePageList?.let { specific ->
                            salePageImageUrlList = specific.map { it.salePageImageUrl }
                        }
                    }

                    // Tag order is the top label, then the label list, then at most one time tag.
                    val tagList = ArrayList<String>()
                    item.promotionTopLabel?.let { tagList.add(it) }
                    item.promotionLabelList?.forEach {
                        tagList.add(it)
                    }

                    // The ending-soon tag wins over the newest tag: a promotion that started and
                    // ends within the same 24 hours gets only the ending tag. A null timeLong
                    // makes the comparison with true false, so no tag is added.
                    if (item.endDateTime.timeLong?.let {
                            PromotionDiscountUtils.isEndTimeLessThan24hours(
                                timeNow,
                                it
                            )
                        } == true) {
                        tagList.add(
                            requireContext().getString(
                                R.string.promotion_discount_coming_to_end_tag
                            )
                        )
                    } else if (item.startDateTime.timeLong?.let {
                            PromotionDiscountUtils.isStartTimeLessThan24hours(
                                timeNow, it
                            )
                        } == true) {
                        tagList.add(
                            requireContext().getString(
                                R.string.promotion_discount_newest_tag
                            )
                        )
                    }
                    val dateText = DateTextFormatter.format(
                        context = requireContext(),
                        startDateTimeLong = item.startDateTime.timeLong,
                        endDateTimeLong = item.endDateTime.timeLong,
                        extraDateTimeLong = item.extraDateTimeText ?: "",
                        isShowAllTime = false
                    )

                    PromotionListItem(
                        id = item.promotionId,
                        imgUrl = item.topBlockText ?: "",
                        bottomText = item.topBlockText ?: "",
                        imgList = salePageImageUrlList,
                        name = item.name ?: "",
                        tagList = tagList,
                        dateText = dateText,
                        linkTo = if (item.isPromotionEngine && item.isStoreOnlyPromotion)
                            PromotionPageType.V3DetailInfoPage
                        else if (item.isPromotionEngine)
                            PromotionPageType.V3
                        else
                            PromotionPageType.V1
                    )
                }
        )

        // Replace the adapter's list with all items loaded so far
        adapter.apply {
            items.clear()
            items.addAll(this@PromotionDiscountDataFragment.items)
        }
    }
}

/**
 * Only API0001 changes the list. On load-more, an empty or missing page leaves the rows unchanged.
 * A first-page result clears the rows and toggles the empty view. If data is null, the views are
 * left as they are.
 */
internal fun PromotionDiscountDataFragment.onDiscountResult(
    response: PromotionDiscount, isLoadMore: Boolean
) {
    when (ApiReturnCode.from(response.returnCode)) {
        ApiReturnCode.API0001 -> {
            adapter.apply {
                if (isLoadMore) {
                    if (response.data != null && !response.data.promotionList.isNullOrEmpty()) {
                        addPromotionItems(response)
                        notifyDataSetChanged()
                    }
                } else {
                    this@onDiscountResult.items.clear()
                    if (response.data != null) {
                        if (!response.data.promotionList.isNullOrEmpty()) {
                            binding!!.recyclerView.visibility = View.VISIBLE
                            binding!!.emptyView.hide()
                            addPromotionItems(response)
                        } else {
                            binding!!.recyclerView.visibility = View.GONE
                            binding!!.emptyView.visibility = View.VISIBLE
                        }
                    }

                    // The adapter copy is synced here as well, because an empty first page skips
                    // addPromotionItems and would otherwise leave stale rows.
                    this.items.clear()
                    this.items.addAll(this@onDiscountResult.items)
                    // The click listener is installed only on first-page results.
                    listener = PromotionItemClickListener(this@onDiscountResult)
                    notifyDataSetChanged()
                    binding!!.progressBar.visibility = View.GONE
                }
            }
        }
        // API0002 shows the server message with a ReloadListener; any other return code is
        // ignored.
        ApiReturnCode.API0002 -> {
            DialogHelper.showMessageDialog(
                requireContext(),
                response.message,
                ReloadListener(this@onDiscountResult, 1)
            )
        }
        else -> { /* no-op */
        }
    }
}

/**
 * The maxCount parameter shadows the field, so the caller supplies the page size. The page type is
 * always PromotionListPage.
 */
internal suspend fun PromotionDiscountDataFragment.fetchPromotionDiscount(
    orderType: String,
    offset: Int,
    maxCount: Int,
    promotionType: String
): PromotionDiscount {
    return promotionManager.getPromotionDiscountList(
        memberCardId = crmMemberCardId,
        pageType = PageType.PromotionListPage,
        promotionType = promotionType,
        orderType = orderType,
        offset = offset,
        maxCount = maxCount
    )
}

internal fun PromotionDiscountDataFragment.openPromotionPage(
    promotionId: Int,
    linkTo: PromotionPageType
) {
    // Any PromotionPageType value other than the three listed does nothing.
    when (linkTo) {
        PromotionPageType.V3 -> {
            ServiceRouteFactory.navigateToPromotionV3(requireActivity(), promotionId, false)
        }
        PromotionPageType.V3DetailInfoPage -> {
            ServiceRouteFactory.navigateToPromotionV3DetailInfo(
                requireActivity(),
                promotionId,
                null,
                false
            )
        }
        PromotionPageType.V1 -> {
            ServiceRouteFactory.navigateToPromotionV1(requireActivity(), promotionId, false)
        }
        else -> {}
    }
}
