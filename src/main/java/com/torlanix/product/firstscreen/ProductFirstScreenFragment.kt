/*
 * Builds the first screen of a product page as a single RecyclerView of typed rows, from data held
 * by the hosting ProductPageActivity and from the fragment arguments. onCreateView reads the
 * arguments and creates an empty adapter. onViewCreated then calls setUpProductItems, which
 * registers one view holder per row class and adds the rows in display order. Listener objects
 * built with this fragment route row clicks back here; applicable-activity clicks also arrive
 * through a shared view model event. Scroll position and pager height are saved and restored by
 * hand, and the pager's scroll fraction decides isPagerScrolledPastThreshold.
 */
package com.torlanix.product.firstscreen

import activityitem.ApplicableActivityDetailItem
import adapter.ApplicableActivityDetailListener
import adapter.ApplicableActivityFooterListener
import adapter.BoardModuleListener
import adapter.DeliveryListener
import adapter.FirstScreenScrollListener
import adapter.OptionsBarListener
import adapter.PagerClickListener
import adapter.PagerPageListener
import adapter.PleasePullUpListener
import adapter.PriceClickListener
import adapter.ProductFirstScreenAdapter
import adapter.ReviewClickListener
import adapter.ScrollStateListener
import adapter.StoreStockQueryListener
import app.analytics.AnalyticsFacade
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import applicableactivity.ApplicableActivityAdapter
import com.torlanix.data.model.salepagev2info.ExtraInfo as ExtraDataHolder
import board.BoardItem
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductItemAdapter
import com.torlanix.product.ProductItemDecoration
import com.torlanix.product.ProductPageActivity
import app.shop.product.SalePageScreenCallback as ProductPageListener
import com.torlanix.product.ProductPageViewModel
import com.torlanix.product.ProductRecyclerView
import app.shop.product.SalePageScrollCallback as ProductScrollListener
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import e.a.m3.productplus.model.NonNullTextItem as DottedTextItem
import e.a.m3.productplus.model.TextItem as SimpleHeaderItem
import app.promotion.viewholder.DottedTextViewHolder
import app.promotion.viewholder.TextViewHolder as SimpleHeaderViewHolder
import o2.ShopConfig
import config.SoldOutActionType
import app.cms.config.AppConfig
import app.salepage.SalePageDataHolder as DataHolder
import e.a.m3.productplus.model.TextValueItem as AdItem
import app.salepage.model.CountModel as ApplicableActivityFooterItem
import item.ApplicableActivityHeaderItem
import item.BoardModuleItem
import item.BrandTagItem
import app.salepage.model.DeliveryModel as DeliveryItem
import app.salepage.model.HeightModel as EmptyItem
import app.salepage.model.SkuEnabledModel as OptionsBarItem
import item.PagerItem
import app.salepage.model.FlagModel as PleasePullUpItem
import item.RecommendProductItem
import item.SmartTagModuleItem
import app.salepage.model.TextModel as StoreStockQueryItem
import money.PriceText
import app.navigation.PageNavigator as PromotionNavigator
import app.util.string.FormatUtils
import com.torlanix.R
import rh.RouteMetaBuilder
import app.types.SaleStatus as SalePageStatus
import text.PatternReplacer
import app.theme.getDimensionPixelSize
import app.theme.ThemeColorResources
import app.theme.Elevation
import app.promotion.viewholder.PlainTextViewHolder as AdViewHolder
import viewholder.ApplicableActivityDetailViewHolder
import app.salepage.viewholder.MoreCountViewHolder as ApplicableActivityFooterViewHolder
import viewholder.ApplicableActivityHeaderViewHolder
import viewholder.BoardModuleViewHolder
import viewholder.BrandTagViewHolder
import app.salepage.viewholder.DeliveryViewHolder
import app.salepage.viewholder.HeightViewHolder as EmptyViewHolder
import app.salepage.viewholder.SkuTitleViewHolder as OptionsBarViewHolder
import viewholder.PagerViewHolder
import app.salepage.viewholder.PullUpViewHolder as PleasePullUpViewHolder
import viewholder.RecommendProductViewHolder
import viewholder.SmartTagModuleViewHolder
import app.salepage.viewholder.TitleViewHolder as StoreStockViewHolder
import com.torlanix.product.ProductPageViewModel as FirstScreenViewModel

/**
 * Fragment for the product first screen and the click target for applicable-activity rows; the
 * listener objects created in setUpProductItems receive this instance and call back into it.
 */
class ProductFirstScreenFragment : ActionBarFragment(), ApplicableActivityAdapter.ClickListener {

    /**
     * Obtained from the activity's ViewModelProvider in onCreateView, so it is the instance shared
     * with the host activity; it supplies the activity-click event and the recommendation state.
     */
    var productViewModel: ProductPageViewModel? = null

    /**
     * The same class as productViewModel under another name, requested from the same owner, so
     * both fields refer to one instance.
     */
    lateinit var firstScreenViewModel: FirstScreenViewModel

    var recyclerView: ProductRecyclerView? = null

    var dataHolder: DataHolder? = null

    var extraDataHolder: ExtraDataHolder? = null

    lateinit var productAdapter: ProductFirstScreenAdapter

    /**
     * Read from the arguments and 0 when there are none; copied into the pager row and used as the
     * id for the brand-tag and smart-tag rows.
     */
    var salePageId = 0

    var salePageWrapper: SalePageWrapper? = null

    var salePageImageList: List<BoardItem>? = null

    var smartTagData: SalePageSmartTagData? = null

    /**
     * Set in setUpProductItems from the wrapper's status name; reading it earlier throws because
     * it is lateinit.
     */
    @NonNull
    lateinit var statusDef: SalePageStatus

    var isShareToBuy = false

    /**
     * Replaced in setUpProductItems; its size sets the header count and decides whether a footer
     * row is added.
     */
    @NonNull
    var applicableActivityList = arrayListOf<ProductApplicableActivityDetailModel>()

    @Nullable
    var sKUPropertyNames: ArrayList<String>? = null

    /**
     * Each entry becomes one dotted row under the features header; null or empty adds no feature
     * rows.
     */
    var featureList: Array<String>? = null

    @Nullable
    var descriptionList: Array<String>? = null

    @NonNull
    var reviewPreview: SalePageReviewPreview =
        SalePageReviewPreview(false, 0.0, 0, emptyList())

    /**
     * Filled from STOCK_QTY_KEY, 0 when that key is absent, and passed to the pager row as its
     * stockQty.
     */
    var scrollOffset = 0

    @Nullable
    var stockQtyItem: OptionsBarItem? = null

    /**
     * Set in onAttach only when the host implements the interface; cleared again in onDetach.
     */
    var productActivityListener: ProductPageListener? = null

    var productScrollListener: ProductScrollListener? = null

    /**
     * Page index returned through onActivityResult; it is sent as the change payload to every row
     * in onResume and after that result.
     */
    var currentPageIndex = 0

    /**
     * Holds the flag stored under IS_SHOPPING_CART_KEY.
     */
    var hasArguments = false

    var regularOrderProvider: RegularOrderProvider? = null

    /** The share row the page marks shared after a share; this first screen has none, so it stays null. */
    @JvmField
    var shareButtonModel: app.shop.product.firstscreen.model.ShareButtonModel? = null

    @JvmField
    var shareButtonEnabled = false

    /**
     * DontChange leaves the toolbar elevation as the host set it.
     */
    override fun getToolbarLevel(): Elevation {
        return Elevation.DontChange
    }

    /**
     * Each callback is taken independently, so a host may implement one, both or neither; the
     * fields stay null for the missing ones.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProductPageListener) {
            productActivityListener = context
        }

        if (context is ProductScrollListener) {
            productScrollListener = context
        }
    }

    /**
     * Reads the arguments before inflating, so the values are in place when onViewCreated builds
     * the rows; the adapter is created empty here and gets its rows later in setUpProductItems.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        productViewModel = ViewModelProvider(requireActivity())[ProductPageViewModel::class.java]
        firstScreenViewModel = ViewModelProvider(requireActivity())[FirstScreenViewModel::class.java]
        arguments?.let {
            hasArguments = it.getBoolean(IS_SHOPPING_CART_KEY)
            salePageId = it.getInt(SALE_PAGE_ID_KEY)
            sKUPropertyNames = it.getStringArrayList(TAGS_KEY)
            featureList = it.getStringArray(DESCRIPTIONS_KEY)
            descriptionList = it.getStringArray(ADS_KEY)
            it.getParcelable<SalePageReviewPreview?>(REVIEW_PREVIEW_KEY)?.let { reviewPreview ->
                this.reviewPreview = reviewPreview
            }
            scrollOffset = it.getInt(STOCK_QTY_KEY, 0)
            // The cast admits null, so a missing key leaves regularOrderProvider null.
            regularOrderProvider = it.getSerializable(REGULAR_ORDER_PROVIDER_KEY) as RegularOrderProvider?
        }
        val view = inflater.inflate(R.layout.fragment_product_first_screen, container, false)
        recyclerView = view.findViewById(R.id.fragment_product_first_screen_recyclerview)
        // A vertical LinearLayoutManager is required before findViewByPosition in
        // isPagerScrolledPastThreshold can return views.
        recyclerView!!.setLayoutManager(LinearLayoutManager(context))
        productAdapter = ProductFirstScreenAdapter()
        return view
    }

    /**
     * Dropping the host references here keeps a detached fragment from holding the activity.
     */
    override fun onDetach() {
        super.onDetach()
        productActivityListener = null
        productScrollListener = null
    }

    /**
     * Passing currentPageIndex as the payload lets each bound row update for the selected page
     * without a full rebind.
     */
    override fun onResume() {
        super.onResume()
        productAdapter.notifyItemRangeChanged(
            0,
            productAdapter.itemStore.itemCount,
            currentPageIndex
        )
    }

    /**
     * Saves the computed scroll offset and the cached pager height; onViewStateRestored writes
     * them back so the screen reopens at the same spot.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val scrollY = recyclerView!!.computedScrollY
        outState.putInt(SCROLL_Y_KEY, scrollY)
        val viewPagerHeight = recyclerView!!.viewPagerCacheHeight
        outState.putInt(VIEWPAGER_HEIGHT_KEY, viewPagerHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because recyclerView is assigned in onCreateView and must exist before rows
        // are added and the adapter is attached.
        setUpProductItems()
        // The observer is tied to the view's lifecycle, so it is removed when the view is destroyed.
        productViewModel!!.productActivityClickEvent.observe(viewLifecycleOwner) {
            onApplicableActivityClick(it)
        }
    }

    /**
     * Requires the host to be a ProductPageActivity, since the cast throws otherwise. When the
     * activity has no sale page wrapper nothing happens: no holders are registered and the adapter
     * is never attached. Otherwise every row class added below is registered first. Rows are then
     * added in the order they appear on screen: pager, options, store query, activities, delivery,
     * brand tags, description, smart tags, recommendations, board, pull-up. Finally listeners,
     * adapter, scroll listeners and decoration are set.
     */
    fun setUpProductItems() {
        val productPageActivity = activity as ProductPageActivity
        if (productPageActivity.salePageWrapper != null) {
            salePageWrapper = productPageActivity.salePageWrapper
            salePageImageList = productPageActivity.boardItems
            smartTagData = productPageActivity.smartTagData
            // The old list is cleared and then replaced by a copy of the activity's list, so the
            // activity's own list is left untouched.
            applicableActivityList.clear()
            applicableActivityList = ArrayList(productPageActivity.applicableActivities)
            // Both non-null assertions throw when the wrapper has no status, and valueOf throws
            // IllegalArgumentException when the name matches no SalePageStatus constant.
            statusDef = SalePageStatus.valueOf(salePageWrapper!!.statusDef!!)
            isShareToBuy = salePageWrapper!!.isShareToBuy

            // Register product page module
            productAdapter.registerItem(
                PagerItem::class.java,
                PagerViewHolder::class.java,
                R.layout.viewholder_product_pager,
                null
            )
            productAdapter.registerItem(
                OptionsBarItem::class.java,
                OptionsBarViewHolder::class.java,
                R.layout.viewholder_product_options_bar,
                OptionsBarListener(this)
            )
            // Shares the options-bar layout but uses its own holder and listener, so the two rows
            // look alike and behave differently.
            productAdapter.registerItem(
                StoreStockQueryItem::class.java,
                StoreStockViewHolder::class.java,
                R.layout.viewholder_product_options_bar,
                StoreStockQueryListener(this)
            )
            productAdapter.registerItem(
                ApplicableActivityHeaderItem::class.java,
                ApplicableActivityHeaderViewHolder::class.java,
                R.layout.viewholder_product_applicable_activity_header,
                null
            )
            productAdapter.registerItem(
                ApplicableActivityDetailItem::class.java,
                ApplicableActivityDetailViewHolder::class.java,
                R.layout.viewholder_product_applicable_activity_detail,
                ApplicableActivityDetailListener(this)
            )
            productAdapter.registerItem(
                ApplicableActivityFooterItem::class.java,
                ApplicableActivityFooterViewHolder::class.java,
                R.layout.viewholder_product_applicable_activity_footer,
                ApplicableActivityFooterListener(this)
            )
            productAdapter.registerItem(
                DeliveryItem::class.java,
                DeliveryViewHolder::class.java,
                R.layout.viewholder_product_delivery,
                DeliveryListener(this)
            )
            productAdapter.registerItem(
                AdItem::class.java,
                AdViewHolder::class.java,
                R.layout.viewholder_product_ad,
                null
            )
            productAdapter.registerItem(
                BrandTagItem::class.java,
                BrandTagViewHolder::class.java,
                R.layout.viewholder_product_brand_tag,
                null
            )
            productAdapter.registerItem(
                SimpleHeaderItem::class.java,
                SimpleHeaderViewHolder::class.java,
                R.layout.viewholder_product_simple_header,
                null
            )
            productAdapter.registerItem(
                DottedTextItem::class.java,
                DottedTextViewHolder::class.java,
                R.layout.viewholder_product_dotted_textview,
                null
            )
            productAdapter.registerItem(
                BoardModuleItem::class.java,
                BoardModuleViewHolder::class.java,
                R.layout.viewholder_product_board_module,
                null
            )
            productAdapter.registerItem(
                SmartTagModuleItem::class.java,
                SmartTagModuleViewHolder::class.java,
                R.layout.viewholder_product_smart_tag_module,
                null
            )
            productAdapter.registerItem(
                RecommendProductItem::class.java,
                RecommendProductViewHolder::class.java,
                R.layout.viewholder_product_recommend_product,
                null
            )
            productAdapter.registerItem(
                PleasePullUpItem::class.java,
                PleasePullUpViewHolder::class.java,
                R.layout.viewholder_product_please_pull_up,
                PleasePullUpListener(this)
            )
            productAdapter.registerItem(
                EmptyItem::class.java,
                EmptyViewHolder::class.java,
                R.layout.viewholder_product_empty,
                null
            )

            // Product Page Items
            val saleProductDetailWrapper = salePageWrapper!!
            val skuPropertyNames = sKUPropertyNames
            val reviewPreview = this.reviewPreview
            val stockQty = scrollOffset
            val regularOrderProvider = this.regularOrderProvider
            val onCloseFlags = productPageActivity.onCloseFlags
            val productPageShippingFee = productPageActivity.shippingFee
            val orderListUrl =
                if (saleProductDetailWrapper.isShowTradesOrderList) {
                    val baseUrl = AppConfig.defaultDomain()
                    val path = saleProductDetailWrapper.tradesOrderListUri
                    val shopId =
                        "?shopId=" + ShopConfig.getShopId()
                    "https://$baseUrl$path$shopId"
                } else {
                    null
                }
            // A missing shipping fee counts as not needing a payment order.
            val needsPaymentOrder = productPageShippingFee?.needsPaymentOrder ?: false
            // The pager row is always first and carries copies of the wrapper fields plus the
            // argument values gathered above.
            val pagerItem = PagerItem(0)
            pagerItem.salePageId = salePageId
            pagerItem.orderListUrl = orderListUrl
            pagerItem.imageList = saleProductDetailWrapper.imageList
            pagerItem.title = saleProductDetailWrapper.title
            pagerItem.price = saleProductDetailWrapper.price
            pagerItem.minPrice = saleProductDetailWrapper.minPrice
            pagerItem.maxPrice = saleProductDetailWrapper.maxPrice
            pagerItem.suggestPrice = saleProductDetailWrapper.suggestPrice
            pagerItem.minSuggestPrice = saleProductDetailWrapper.minSuggestPrice
            pagerItem.statusDef = saleProductDetailWrapper.statusDef
            pagerItem.isDisplayExcludeCyteRoDiscount = saleProductDetailWrapper.isDisplayExcludeCyteRoDiscount
            pagerItem.isShowSoldQty = saleProductDetailWrapper.isShowSoldQty
            pagerItem.soldQty = saleProductDetailWrapper.soldQty
            pagerItem.majorList = saleProductDetailWrapper.majorList
            pagerItem.sellingStartDateTime = saleProductDetailWrapper.sellingStartDateTime
            pagerItem.skuPropertyNames = skuPropertyNames
            pagerItem.leadingYoutubeUrl = saleProductDetailWrapper.firstScreenLeadingYoutubeURL
            pagerItem.tailingYoutubeUrl = saleProductDetailWrapper.firstScreenTailingYoutubeURL
            pagerItem.isPurchaseExtra = saleProductDetailWrapper.isPurchaseExtra
            pagerItem.purchaseExtraAmountThreshold = saleProductDetailWrapper.purchaseExtraAmountThreshold
            pagerItem.isHiddenSalePage = saleProductDetailWrapper.isHiddenSalePage
            pagerItem.hasSku = saleProductDetailWrapper.hasSKU()
            pagerItem.isShowStockQty = saleProductDetailWrapper.isShowStockQty
            pagerItem.stockQty = stockQty
            pagerItem.isPointsPayProduct = saleProductDetailWrapper.isPointsPayProduct
            pagerItem.pointsPayPairs = saleProductDetailWrapper.pointsPayPairs
            pagerItem.isEnableBookingPickupDate = saleProductDetailWrapper.isEnableBookingPickupDate
            pagerItem.prepareDays = saleProductDetailWrapper.prepareDays
            pagerItem.availablePickupStartDateTime = saleProductDetailWrapper.availablePickupStartDateTime
            pagerItem.availablePickupEndDateTime = saleProductDetailWrapper.availablePickupEndDateTime
            pagerItem.locationId = saleProductDetailWrapper.locationId
            pagerItem.skuPropertySetList = saleProductDetailWrapper.skuPropertySetList
            pagerItem.reviewPreview = reviewPreview
            pagerItem.regularOrderProvider = regularOrderProvider
            pagerItem.displayTagGroups = saleProductDetailWrapper.displayTagGroups
            pagerItem.salePageGroup = saleProductDetailWrapper.salePageGroup
            pagerItem.promotionPriceList = saleProductDetailWrapper.promotionPriceList
            pagerItem.onCloseFlags = onCloseFlags
            pagerItem.needsPaymentOrder = needsPaymentOrder
            // An 8 dp card radius converted to pixels; rows that take it pass it as the second
            // margin value, all others pass 0.
            val cardRadius =
                FormatUtils.dpToPx(8.0f)
            val largeSpaceSize =
                getDimensionPixelSize(R.dimen.slarge_space)
            productAdapter.addItem(pagerItem, 0, 0, 0)

            // product options - stockQty
            if (saleProductDetailWrapper.hasSKU()) {
                // && binds tighter than ||, so this reads (Normal or NoStart or (SoldOut with a
                // back-in-stock alert)) and not share-to-buy. Example: a SoldOut page whose
                // sold-out action matches BACK_IN_STOCK_ALERT ignoring case gives true; the same
                // page with isShareToBuy set gives false.
                val canAddToCart =
                    (
                        statusDef == SalePageStatus.Normal ||
                            statusDef == SalePageStatus.NoStart ||
                            statusDef == SalePageStatus.SoldOut &&
                       ( saleProductDetailWrapper.soldOutActionType
                           .equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true))
                    ) && !isShareToBuy

                stockQtyItem = OptionsBarItem(canAddToCart)
                productAdapter.addItem(stockQtyItem!!, 0, cardRadius, 0)
            }
            // product options - store info
            val shouldDisplayStoreQuery = ShopConfig.getFeatureSettings().isStoreStockQueryEnabled
            // Shown only when the shop's feature settings enable the store stock query.
            if (shouldDisplayStoreQuery) {
                val title = getString(R.string.store_stock_query_title)
                productAdapter.addItem(StoreStockQueryItem(title), 0, cardRadius, 0)
            }
            // applicable activity
            if (applicableActivityList.size > 0) {
                val headerItem = ApplicableActivityHeaderItem().apply {
                    totalQuantity = applicableActivityList.size
                }
                productAdapter.addItem(headerItem, 0, cardRadius, 0)
                applicableActivityList.let {
                    val detailItems = ArrayList<ApplicableActivityDetailItem>()
                    // Caps the shown rows. Example: 7 activities give 5 detail rows; 3 give 3.
                    val detailItemsCount = Math.min(MAX_DISPLAY_APPLICABLE_ACTIVITY_COUNT, it.size)
                    if (detailItemsCount > 0) {
                        for (i in 0 until detailItemsCount) {
                            val detailModel = it[i]
                            detailItems.add(ApplicableActivityDetailItem(detailModel))
                        }

                        // Mark the last displayed item
                        detailItems[detailItemsCount - 1].isLastItem = true
                        for (detail in detailItems) {
                            // Detail rows go straight into the item store instead of through
                            // addItem, and each gets a zero margin entry, so the margin list grows
                            // by the same count as the items.
                            productAdapter.itemStore.items.add(detail)
                        }
                        detailItems.forEach { _ ->
                            productAdapter.itemMargins.add(ProductItemAdapter.ItemMargin(0, 0, 0))
                        }
                    }
                }
                // Example: 7 activities exceed the cap of 5, so a footer row holding 7 follows the
                // five detail rows; 5 or fewer add no footer.
                if (headerItem.totalQuantity > MAX_DISPLAY_APPLICABLE_ACTIVITY_COUNT) {
                    productAdapter.addItem(ApplicableActivityFooterItem(headerItem.totalQuantity), 0, 0, 0)
                }
            }
            // delivery
            val payProfileTypeList = salePageWrapper!!.payProfileTypeDefList
            val freeShippingTag = salePageWrapper!!.freeShippingTag
            // The delivery row is added for every sale page, whatever its pay profiles or shipping
            // tag.
            productAdapter.addItem(
                DeliveryItem(payProfileTypeList, freeShippingTag),
                0,
                cardRadius,
                0
            )
            // brand tags
            if (!productPageActivity.brandTags.isEmpty()) {
                val salePageIdString = salePageId.toString()
                val list = productPageActivity.brandTags
                productAdapter.addItem(BrandTagItem(salePageIdString, list), 0, cardRadius, 0)
            }

            // product description
            val hasDescription = descriptionList?.isNotEmpty() == true
            val hasFeature = featureList?.isNotEmpty() == true
            if (hasDescription || hasFeature) {
                val marginTop = getDimensionPixelSize(R.dimen.middle_margin_top)
                val marginBottom = getDimensionPixelSize(R.dimen.middle_margin_bottom)
                productAdapter.addItem(EmptyItem(marginTop), 0, cardRadius, 0)
                val descriptions = descriptionList
                if (descriptions != null && descriptions.isNotEmpty()) {
                    val builderDesc = StringBuilder()
                    for (adsText in descriptions) {
                        builderDesc.append(adsText).append("\n")
                    }
                    // Removes the trailing newline. Example: ["a", "b"] builds "a\nb\n" and ends
                    // as "a\nb"; the list is known to be non-empty, so there is always a character
                    // to delete.
                    builderDesc.deleteCharAt(builderDesc.length - 1)
                    val descStr = builderDesc.toString()
                    productAdapter.addItem(
                        AdItem(descStr),
                        0,
                        0,
                        0
                    )
                    productAdapter.addItem(EmptyItem(largeSpaceSize), 0, 0, 0)
                }
                val features = featureList
                if (features != null && features.isNotEmpty()) {
                    val featureTitle = getString(R.string.product_features)
                    productAdapter.addItem(SimpleHeaderItem(featureTitle), 0, 0, 0)
                    for (featureText in features) {
                        productAdapter.addItem(DottedTextItem(featureText), 0, 0, 0)
                    }
                }
                productAdapter.addItem(EmptyItem(marginBottom), 0, 0, 0)
            }
            // smart tags
            smartTagData?.let {
                if (it.tags.isNotEmpty()) {
                    val tags = smartTagData!!.tags
                    productAdapter.addItem(SmartTagModuleItem(tags, salePageId), 0, cardRadius, 0)
                }
            }
            // recommended products
            if (productViewModel!!.recommendState.config.showRecommendProduct.value as Boolean) {
                val wrapper = productViewModel!!.getRecommendWrapper()
                val eclRelatedProductsModel = RecommendProductItem().apply {
                    display = true
                    this.wrapper = wrapper
                }
                productAdapter.addItem(eclRelatedProductsModel, 0, cardRadius, 0)
            }
            // product board
            if (!salePageImageList.isNullOrEmpty()) {
                val images = salePageImageList
                val listener = BoardModuleListener(this)
                val boardModule = BoardModuleItem(images!!, listener)
                productAdapter.addItem(boardModule, 0, cardRadius, 0)
                productAdapter.addItem(EmptyItem(cardRadius), 0, 0, 0)
            }
            // Pull-up item at the bottom
            productAdapter.viewModelStoreOwner = requireActivity()
            productAdapter.addItem(PleasePullUpItem(true), 0, 0, 0)
            productAdapter.pagerClickListener = PagerClickListener(this)
            productAdapter.pagerPageListener = PagerPageListener(this)
            productAdapter.priceClickListener = PriceClickListener(this)
            productAdapter.reviewClickListener = ReviewClickListener(this)
            // The adapter is attached only after all rows exist, and notifyDataSetChanged then
            // makes the list bind everything at once.
            recyclerView!!.setAdapter(productAdapter)
            recyclerView!!.setBackgroundColor(ThemeColorResources.getBodyBgColor())
            recyclerView!!.scrollListeners.add(ScrollStateListener())
            recyclerView!!.scrollListeners.add(FirstScreenScrollListener(this))
            recyclerView!!.addItemDecoration(ProductItemDecoration())
            productAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Restores the values saved in onSaveInstanceState; without a saved bundle the list keeps its
     * default position.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val scrollY = savedInstanceState.getInt(SCROLL_Y_KEY)
            recyclerView!!.setComputedScrollY(scrollY)
            val viewPagerHeight = savedInstanceState.getInt(VIEWPAGER_HEIGHT_KEY)
            recyclerView!!.viewPagerHeight = viewPagerHeight
        }
    }

    /**
     * Returns true once the list has scrolled two thirds of the pager height. The height comes
     * from the pager's measured view when it is on screen, which also refreshes the cached height,
     * and from the cache otherwise. Example: a pager measured at 900 px gives 900 * 2 / 3 = 600,
     * so a scroll offset of 600 or more returns true and 300 returns false.
     */
    fun isPagerScrolledPastThreshold(): Boolean {
        val viewPagerHeight =
            if (::productAdapter.isInitialized && recyclerView != null) {
                val viewPagerPosition =
                    productAdapter.getPositionOf(PagerItem::class.java)
                val v = recyclerView!!.layoutManager!!.findViewByPosition(viewPagerPosition)
                if (v != null) {
                    val viewPager = v.findViewById<View?>(R.id.viewholder_product_pager_pager)
                    if (viewPager != null) {
                        recyclerView!!.viewPagerHeight = viewPager.measuredHeight
                        Math.max(viewPager.measuredHeight * MAX_VIEW_PAGER_SCROLL_HEIGHT_DIVISOR / 3, 0)
                    } else {
                        0
                    }
                } else {
                    val viewPagerCacheHeight = recyclerView!!.viewPagerCacheHeight
                    if (viewPagerCacheHeight > 0) {
                        Math.max(viewPagerCacheHeight * MAX_VIEW_PAGER_SCROLL_HEIGHT_DIVISOR / 3, 0)
                    } else {
                        0
                    }
                }
            } else {
                0
            }
        // When no height is known, such as before the adapter exists or with no cached value, the
        // method answers true.
        if (viewPagerHeight <= 0) return true
        val computedScrollY = recyclerView?.computedScrollY ?: 0
        val scrollPosition = computedScrollY.toFloat() / viewPagerHeight
        return scrollPosition >= 1.0f
    }

    /**
     * Only request code 1 with RESULT_OK is handled; the returned page index, 0 when absent, is
     * stored and sent to every row as a payload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                currentPageIndex = data!!.getIntExtra(
                    "resultExtraPageIndex",
                    0
                )
                productAdapter.notifyItemRangeChanged(
                    0,
                    productAdapter.itemStore.itemCount,
                    currentPageIndex
                )
            }
        }
    }

    /**
     * Opens the page for the clicked activity by its type: a promotion opens the new or the
     * regular promotion page depending on isGift, a gift opens its free-gift detail, and a CyteRo
     * activity opens the gift coupon route with the id. Other types open nothing. Each click,
     * whatever the type, is then reported to analytics. Returns at once when the fragment is not
     * attached to an activity.
     */
    override fun onApplicableActivityClick(model: ProductApplicableActivityDetailModel) {
        val context = activity ?: return
        val activityType = model.type
        val activityId = model.id
        when (activityType) {
            ProductApplicableActivityDetailModel.ActivityType.Promotion -> {
                if (model.isGift) {
                    PromotionNavigator.openNewPromotion(
                        context,
                        activityId.toInt(),
                        false
                    )
                } else {
                    PromotionNavigator.openPromotion(
                        context,
                        activityId.toInt(),
                        false
                    )
                }
            }
            ProductApplicableActivityDetailModel.ActivityType.Gift -> {
                PromotionNavigator.openPromotionFreeGiftDetail(
                    context,
                    activityId.toInt()
                )
            }
            ProductApplicableActivityDetailModel.ActivityType.CyteRo -> {
                val intent = RouteMetaBuilder.giftCouponDetail(activityId, "arg_from_other", 0L)
                intent.navigate(context, null)
            }
            else -> {
            }
        }

        // Reports to google analytics.
        val analyticsObject = AnalyticsFacade.getInstance()
        // Stays at its initial value when the title is null or empty or when the replacement
        // throws.
        var promotionMoney: String? = ""
        if (!model.title.isNullOrEmpty()) {
            try {
                // Matches a currency prefix of NT$, RM or HK$, an optional space, then digits with
                // commas or dots that end in a digit, such as "NT$ 1,200".
                val rePattern = "(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])"
                val matcher = PatternReplacer(rePattern)
                val matchedRange = matcher.replace(model.title!!, PriceText.Parser.AmountTransform.INSTANCE)
                promotionMoney = matchedRange
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The event uses the product page category and applicable-activity action strings, with
        // the processed title as the label.
        val category = requireContext().getString(R.string.ga_category_product_page)
        val action = requireContext().getString(R.string.ga_action_product_page_applicable_activity)
        analyticsObject.trackEvent(category, action, promotionMoney)
    }

    /**
     * Argument keys are prefixed with the class name to keep them apart from other entries in the
     * same bundle.
     */
    companion object {

        val IS_SHOPPING_CART_KEY = "ProductFirstScreenFragment" + ".is.shoppingcart"
        val SALE_PAGE_ID_KEY = "ProductFirstScreenFragment" + ".sale.page.id"
        val TAGS_KEY = "ProductFirstScreenFragment" + ".tags"
        val DESCRIPTIONS_KEY = "ProductFirstScreenFragment" + ".descriptions"
        val ADS_KEY = "ProductFirstScreenFragment" + ".ads"
        val REVIEW_PREVIEW_KEY = "ProductFirstScreenFragment" + ".review_preview"
        val STOCK_QTY_KEY = "ProductFirstScreenFragment" + ".stock.qty"
        val REGULAR_ORDER_PROVIDER_KEY = "ProductFirstScreenFragment" + ".regular.order.provider"

        /**
         * Keys for saving and restoring the scroll position manually.
         */
        val SCROLL_Y_KEY = "ProductFirstScreenFragment" + ".scrollY"
        val VIEWPAGER_HEIGHT_KEY = "ProductFirstScreenFragment" + ".viewpager.height"

        /**
         * The descriptions become the feature list and the ads the ad text of the first screen.
         */
        @JvmStatic
        fun newInstance(
            isShoppingCart: Boolean,
            salePageId: Int,
            tags: ArrayList<String>?,
            descriptions: Array<String>?,
            ads: Array<String>?
        ): ProductFirstScreenFragment {
            val fragment = ProductFirstScreenFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(IS_SHOPPING_CART_KEY, isShoppingCart)
                putInt(SALE_PAGE_ID_KEY, salePageId)
                putStringArrayList(TAGS_KEY, tags)
                putStringArray(DESCRIPTIONS_KEY, descriptions)
                putStringArray(ADS_KEY, ads)
            }
            return fragment
        }

        /**
         * Used in setUpProductItems to limit detail rows and decide on the footer row.
         */
        private const val MAX_DISPLAY_APPLICABLE_ACTIVITY_COUNT = 5
        /**
         * Combined with the division by 3 in isPagerScrolledPastThreshold, this sets the threshold
         * at two thirds of the pager height.
         */
        private const val MAX_VIEW_PAGER_SCROLL_HEIGHT_DIVISOR = 2
    }
}
