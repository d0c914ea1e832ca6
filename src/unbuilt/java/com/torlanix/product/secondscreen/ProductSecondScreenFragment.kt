/*
 * Shows the lower part of a product page as one RecyclerView of typed items. onCreateView reads
 * the fragment arguments into fields, inflates the layout, and wires a two-column grid to a
 * SectionAdapter. It then calls buildContent, which registers a holder and layout for each item
 * class and appends items in a fixed order: tab row, video, web description, sale-page id, selling
 * points, specs, review preview, related category, and the two product grids. Once the items are
 * added, the positions of these sections are looked up by class. Three nested listeners use those
 * positions to keep the tab bar, the scroll position and the zoom button in step. The host must be
 * a ProductPageActivity, and it may also implement ProductPageCallback to receive description
 * updates.
 */
package com.torlanix.product.secondscreen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsTracker

import appbase.AppContextHolder
import appbase.R

import brandsale.BrandSaleRepository
import brandsale.BrandSaleViewModel

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.product.ProductItemDecoration
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageCallback
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.secondscreen.ui.ProductSecondScreenGapView
import com.torlanix.product.secondscreen.ui.ProductSecondScreenItemAnimator
import com.torlanix.product.secondscreen.ui.ProductTabLayout

import config.ShopConfig

import corebase.R as CoreR

import productholder.HotSaleSectionViewHolder
import productholder.RelatedCategoryViewHolder
import productholder.RelatedProductViewHolder
import productholder.ReviewPreviewContentViewHolder
import productholder.ReviewPreviewFooterViewHolder
import productholder.ReviewPreviewHeaderViewHolder
import productholder.ReviewPreviewNoReviewViewHolder
import productholder.SpecViewHolder
import productholder.TabViewHolder
import productholder.WebViewViewHolder
import productholder.YoutubeViewHolder

import productitem.HotSaleSectionItem
import productitem.ProductItemType
import productitem.ProductTabItem
import productitem.RelatedCategoryItem
import productitem.RelatedProductItem
import com.torlanix.product.secondscreen.RelatedProductsAdapter
import productitem.ReviewPreviewContentItem
import productitem.ReviewPreviewFooterItem
import productitem.ReviewPreviewHeaderItem
import productitem.ReviewPreviewNoReviewItem
import productitem.SpecItem
import productitem.WebViewItem
import productitem.YoutubeItem

import recommend.RelatedInfo

import secondscreenadapter.RelatedProductSectionListener
import secondscreenadapter.SectionAdapter
import secondscreenadapter.WebViewSectionListener
import secondscreenadapter.YoutubeSectionListener
import secondscreenadapter.ZoomButtonClickListener
import secondscreenadapter.ZoomButtonObserver

import simpleholder.DottedTextViewHolder
import simpleholder.SimpleHeaderViewHolder
import simpleholder.SimpleTextViewHolder

import simpleitem.DottedTextItem
import simpleitem.SimpleHeaderItem
import simpleitem.SimpleTextItem

import spaceholder.EmptyViewHolder
import spaceholder.HotSaleEmptyViewHolder

import spaceitem.EmptyItem
import spaceitem.HotSaleEmptyItem

import uikit.DimensionUtils
import uikit.DrawableUtils
import uikit.ThemeKeys
import uikit.ToolbarLevel

import youtube.YoutubeUrlParser

import java.util.ArrayList

/**
 * buildContent casts its activity to ProductPageActivity with no check, so this fragment can only
 * be hosted by that activity.
 */
class ProductSecondScreenFragment : ActionBarFragment() {

    /**
     * Argument keys read in onCreateView. Each key comes from the same helper, given the class
     * name and a distinct suffix. Callers filling the Bundle must use these fields rather than
     * literal strings.
     */
    companion object {
        @JvmField
        val KEY_SALE_PAGE_ID: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".sale.page.id")
        @JvmField
        val KEY_YOUTUBE_URL: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".youtube.url")
        @JvmField
        val KEY_SALE_INFO: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".sale.info")
        @JvmField
        val KEY_HTML_CONTENT: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".html.content")
        @JvmField
        val KEY_SHOP_CATEGORY_ID: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".shop.category.id")
        @JvmField
        val KEY_SHOP_CATEGORY_TEXT: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".shop.category.text")
        @JvmField
        val KEY_ENABLE_RELATED_CATEGORY: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".enable.related.category")
        @JvmField
        val KEY_ENABLE_TAB: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".enable.tab")
        @JvmField
        val KEY_ENABLE_HOTSALE: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".enable.hot.sale")
        /**
         * Names the parcelable list of NotKeyProperty values that becomes specs and is shown as a
         * single SpecItem.
         */
        @JvmField
        val KEY_NOT_KEY_PROPERTY: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".enable.not.key.property")
        /**
         * Names the SalePageReviewPreview parcelable. When it is absent, the field's default
         * preview stays in place and no review block is added.
         */
        @JvmField
        val KEY_REVIEW_PREVIEW: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".review_preview")
        /**
         * Names the parcelable list wrapped into relatedCategory. When the list is missing or
         * empty, an item with an empty list is still created.
         */
        @JvmField
        val KEY_RELATED_CATEGORY_LIST: String =
            androidx.camera.core.impl.b_2.a("ProductSecondScreenFragment", ".related.category.list")

        /**
         * Passes the description to the callback, prefixed with an embedded player when a video url is given.
         */
        @JvmStatic
        fun updateDescription(fragment: ProductSecondScreenFragment, html: String?, youtubeUrl: String) {
            var content = html
            // An empty url leaves the description exactly as passed in, including a null one.
            if (youtubeUrl.isNotEmpty()) {
                // Puts an embed iframe for the parsed video id in front of the description. For
                // html "<p>A</p>", the callback gets the iframe markup followed directly by
                // "<p>A</p>".
                content = String.format(
                    "<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\" src=\"https://www.youtube.com/embed/%s\" frameborder=\"0\"></iframe>%s",
                    YoutubeUrlParser(youtubeUrl).getVideoId(),
                    content
                )
            }
            // Does nothing while the fragment has no callback: before onAttach, after onDetach, or
            // when the host is not a ProductPageCallback.
            fragment.callback?.setDescription(content)
        }
    }

    lateinit var rootView: View
    /**
     * Created through ViewModelProvider with the repository as its factory. buildContent calls
     * refresh() on it after handing product lists to productListModel.
     */
    var viewModel: BrandSaleViewModel? = null
    /**
     * Holds the smart-tag and related product lists that buildContent turns into grid items. The
     * same instance is given to BrandSaleRepository.
     */
    var productListModel: RelatedProductsAdapter? = null
    lateinit var tabLayout: ProductTabLayout
    lateinit var recyclerView: RecyclerView
    lateinit var gapView: ProductSecondScreenGapView
    /**
     * Shown only when htmlContent is present. TabSyncScrollListener makes it visible only while
     * the scroll position is at or before the web view section.
     */
    var webviewZoomButton: View? = null
    /**
     * Created in onCreateView. buildContent, onResume and the span lookup all use it with !!, so
     * none of them may run before onCreateView.
     */
    var adapter: SectionAdapter? = null
    /**
     * Stays 0 when the fragment has no arguments. It is shown as text and passed into the review
     * and category items.
     */
    var salePageId = 0
    var youtubeUrl: String? = null
    var relatedInfo: RelatedInfo? = null
    var sellingPoints: Array<String>? = null
    var specs: ArrayList<NotKeyProperty>? = null
    var relatedCategory: RelatedCategoryItem? = null
    var htmlContent: String? = null
    var smartTagData: SalePageSmartTagData? = null
    var callback: ProductPageCallback? = null
    /**
     * Pixel height of the sticky tab bar. It is subtracted from scroll targets so that a section
     * stops just below the bar instead of underneath it.
     */
    var stickyTabHeight = 0
    var enableRelatedCategory = false
    var enableTab = false
    /**
     * The true default applies only when there are no arguments. Otherwise getBoolean replaces it,
     * and a missing key reads as false.
     */
    var enableHotSale = true
    /**
     * The default marks the page as having no custom review, with zero score and count and an
     * empty list, so buildContent adds no review items.
     */
    var reviewPreview: SalePageReviewPreview = SalePageReviewPreview(false, 0.0, 0, emptyList())

    override fun getToolbarLevel(): ToolbarLevel {
        return ToolbarLevel.DontChange
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is kept only when the host implements ProductPageCallback; otherwise it
        // stays null.
        if (context is ProductPageCallback) {
            callback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        // Without arguments, every field keeps its initial value, and relatedCategory stays null.
        if (args != null) {
            salePageId = args.getInt(KEY_SALE_PAGE_ID)
            youtubeUrl = args.getString(KEY_YOUTUBE_URL)
            sellingPoints = args.getStringArray(KEY_SALE_INFO)
            // A missing key gives null, which hides the zoom button and skips the web view item in
            // buildContent.
            htmlContent = args.getString(KEY_HTML_CONTENT, null)
            args.getInt(KEY_SHOP_CATEGORY_ID)
            args.getString(KEY_SHOP_CATEGORY_TEXT)
            enableRelatedCategory = args.getBoolean(KEY_ENABLE_RELATED_CATEGORY)
            enableTab = args.getBoolean(KEY_ENABLE_TAB)
            enableHotSale = args.getBoolean(KEY_ENABLE_HOTSALE)
            // Replaces the default preview only when a parcelable is stored under the key.
            args.getParcelable<SalePageReviewPreview>(KEY_REVIEW_PREVIEW)?.let {
                reviewPreview = it
            }
            specs = args.getParcelableArrayList(KEY_NOT_KEY_PROPERTY)
            val relatedCategories: ArrayList<Parcelable>? =
                args.getParcelableArrayList(KEY_RELATED_CATEGORY_LIST)
            // Either branch produces a non-null item, so with arguments present relatedCategory is
            // never null; the only difference is whether its list is empty.
            relatedCategory = if (relatedCategories?.isNotEmpty() == true) {
                RelatedCategoryItem(salePageId, relatedCategories)
            } else {
                RelatedCategoryItem(salePageId, arrayListOf())
            }
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_product_second_screen, container, false)
        recyclerView = rootView.findViewById(R.id.fragment_product_second_screen_recyclerview)
        tabLayout = rootView.findViewById(R.id.fragment_product_second_screen_tablayout)

        gapView = rootView.findViewById(R.id.fragment_product_second_screen_gap_view)
        webviewZoomButton = rootView.findViewById(R.id.fragment_product_second_screen_webview_zoom_button)
        // The zoom button layout must contain this TextView; the icon is applied to it once, here.
        val zoomImageView = webviewZoomButton!!.findViewById<TextView>(R.id.fragment_product_second_screen_webview_zoom_image)
        DrawableUtils.applyIcon(zoomImageView)
        adapter = SectionAdapter()
        adapter!!.innerCallback = this
        adapter!!.outerCallback = this

        val context = rootView.context
        // The value 2 matches the span sizes returned by the lookup below: 1 for half width, 2 for
        // full width.
        val layoutManager = ProductLayoutManager(context, 2)
        stickyTabHeight = rootView.resources.getDimension(CoreR.dimen.stickytab_height).toInt()
        // The tab height is set as the smooth scroller's top offset, so programmatic scrolls keep
        // the target clear of the sticky tab bar.
        layoutManager.smoothScroller = ProductLayoutManager.StickySmoothScroller(context).apply {
            topOffset = stickyTabHeight
        }
        // Related product cards take one of the two columns, every other row spans the full width
        val lookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the adapter's current item list on every call. Positions must therefore
                // refer to items already added by buildContent.
                return if (adapter!!.sectionManager.items[position] is RelatedProductItem) 1 else 2
            }
        }
        // With caching on, span indexes computed from these sizes are reused. This relies on
        // getSpanSize depending only on the item at each position.
        lookup.setSpanIndexCacheEnabled(true)
        layoutManager.spanSizeLookup = lookup
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = ProductSecondScreenItemAnimator()
        // Must exist before the repository is built, because the repository receives this same
        // instance.
        productListModel = RelatedProductsAdapter(requireContext())
        val repository = BrandSaleRepository(requireContext(), productListModel!!)
        viewModel = ViewModelProvider(this, repository).get(BrandSaleViewModel::class.java)
        // Fills the list before the view is returned, so the first layout already sees the items.
        buildContent()
        return rootView
    }

    fun buildContent() {
        // Leaves the list empty when the activity has no sale page yet. The cast throws if the
        // host is not a ProductPageActivity.
        if ((activity as ProductPageActivity).salePage == null) return
        relatedInfo = (activity as ProductPageActivity).relatedInfo
        smartTagData = (activity as ProductPageActivity).smartTagData
        stickyTabHeight = rootView.resources.getDimension(CoreR.dimen.stickytab_height).toInt()

        recyclerView.setBackgroundColor(ThemeKeys.getBackgroundColor())
        gapView.setBackgroundColor(ThemeKeys.getBackgroundColor())

        // The observer is bound to viewLifecycleOwner, so zoom state updates stop when the
        // fragment's view is destroyed.
        if (null != htmlContent) {
            webviewZoomButton!!.visibility = View.VISIBLE
            val fragmentActivity = activity
            if (fragmentActivity is ProductPageActivity) {
                fragmentActivity.webviewZoomEnabled.observe(viewLifecycleOwner, ZoomButtonObserver(this))
            }
            webviewZoomButton!!.setOnClickListener(ZoomButtonClickListener(this, fragmentActivity))
        } else {
            // INVISIBLE keeps the button's space in the layout, which GONE would remove.
            webviewZoomButton!!.visibility = View.INVISIBLE
        }

        // Expects at least three labels, each a TextView. The bar starts disabled, with the detail
        // tab selected.
        tabLayout.apply {
            (tabLabels[0] as TextView).setText(R.string.product_plus_stickytab_detail)
            (tabLabels[1] as TextView).setText(R.string.product_plus_stickytab_info)
            (tabLabels[2] as TextView).setText(R.string.product_plus_stickytab_recommand)
            isEnabled = false
            highlightTab()
            selectTab(0)
        }

        // Pixel sizes passed as spacing values to addItem below. The first four separate text
        // sections, and the rest lay out the product grids.
        val smallMiddleMarginTop = DimensionUtils.getDimensionSize(CoreR.dimen.smiddle_margin_top)
        val largeMarginTop = DimensionUtils.getDimensionSize(CoreR.dimen.large_margin_top)
        val largeSpace = DimensionUtils.getDimensionSize(CoreR.dimen.large_space)
        val sLargeSpace = DimensionUtils.getDimensionSize(CoreR.dimen.slarge_space)
        val hotSaleSectionBottomEmptyHeight =
            DimensionUtils.getDimensionSize(CoreR.dimen.product_second_screen_hotsale_bottom_empty_height)
        val hotSaleSectionSectionSpace = androidx.activity.a_2.a(AppContextHolder.appContext, 8.0f)
        // Half the spacing between product cards. For example, a section space of 24 gives 12.
        val hotSaleSectionRightmostSpace = hotSaleSectionSectionSpace / 2
        DimensionUtils.dpToPx(12.0f, AppContextHolder.appContext.resources.displayMetrics)
        val hotSaleSectionHeaderTopSpace = androidx.activity.a_2.a(AppContextHolder.appContext, 16.0f)

        // Every item class that buildContent adds later is registered here with its holder class,
        // layout and an optional listener. Types with no registration are never added.
        adapter!!.apply {
            setSectionForType(ProductTabItem::class.java, TabViewHolder::class.java, R.layout.viewholder_product_tab, null)
            setSectionForType(
                YoutubeItem::class.java,
                YoutubeViewHolder::class.java,
                R.layout.viewholder_product_youtube,
                YoutubeSectionListener(this@ProductSecondScreenFragment)
            )
            setSectionForType(WebViewItem::class.java, WebViewViewHolder::class.java,
                R.layout.viewholder_product_webview,
                WebViewSectionListener(this@ProductSecondScreenFragment))
            setSectionForType(
                SimpleHeaderItem::class.java,
                SimpleHeaderViewHolder::class.java,
                R.layout.viewholder_product_simple_header,
                null
            )
            setSectionForType(
                SimpleTextItem::class.java,
                SimpleTextViewHolder::class.java,
                R.layout.viewholder_product_simple_text,
                null
            )
            setSectionForType(
                DottedTextItem::class.java,
                DottedTextViewHolder::class.java,
                R.layout.viewholder_product_dotted_textview,
                null
            )
            setSectionForType(SpecItem::class.java, SpecViewHolder::class.java,
                R.layout.viewholder_product_spec,
                null
            )
            setSectionForType(ReviewPreviewHeaderItem::class.java,
                ReviewPreviewHeaderViewHolder::class.java,
                R.layout.viewholder_product_review_preview_header,
                null)
            setSectionForType(ReviewPreviewContentItem::class.java,
                ReviewPreviewContentViewHolder::class.java,
                R.layout.viewholder_product_review_preview_content,
                null)
            setSectionForType(ReviewPreviewFooterItem::class.java,
                ReviewPreviewFooterViewHolder::class.java,
                R.layout.viewholder_product_review_preview_footer,
                null)
            setSectionForType(ReviewPreviewNoReviewItem::class.java,
                ReviewPreviewNoReviewViewHolder::class.java,
                R.layout.viewholder_product_review_preview_no_review,
                null)
            setSectionForType(RelatedCategoryItem::class.java,
                RelatedCategoryViewHolder::class.java,
                R.layout.viewholder_product_related_category,
                null)
            setSectionForType(RelatedProductItem::class.java,
                RelatedProductViewHolder::class.java,
                R.layout.viewholder_product_relatedv2,
                RelatedProductSectionListener(this@ProductSecondScreenFragment))
            setSectionForType(HotSaleSectionItem::class.java,
                HotSaleSectionViewHolder::class.java,
                R.layout.viewholder_product_hotsale_section,
                null)
            setSectionForType(EmptyItem::class.java, EmptyViewHolder::class.java, R.layout.viewholder_product_empty, null)
            setSectionForType(HotSaleEmptyItem::class.java, HotSaleEmptyViewHolder::class.java, R.layout.viewholder_product_hotsale_empty, null)
        }

        // The three numbers after each item are spacing values. Most text sections pass zeros and
        // rely on EmptyItem rows for vertical gaps.
        if (enableTab) {
            adapter!!.addItem(ProductTabItem(), 0, 0, 0)
        }
        // isEmpty treats null and an empty url the same way, so neither adds a video item.
        if (!TextUtils.isEmpty(youtubeUrl)) {
            adapter!!.addItem(YoutubeItem().apply {
                url = youtubeUrl
            }, 0, 0, 0)
        }
        // The same html is also stored on the adapter, alongside the WebViewItem content.
        if (null != htmlContent) {
            adapter!!.run {
                addItem(WebViewItem().apply {
                    content = htmlContent
                }, 0, 0, 0)
                html = htmlContent
            }
        }
        // A shop-wide flag hides the sale-page id block. That block's header is also the target of
        // the info tab when it is shown.
        if (!ShopConfig.hideSalePageId) {
            adapter!!.addItem(EmptyItem(largeSpace), 0, 0, 0)
            adapter!!.addItem(SimpleHeaderItem(getString(R.string.product_salepage_salepageid_title)), 0, 0, 0)
            adapter!!.addItem(SimpleTextItem().apply {
                text = salePageId.toString()
            }, 0, 0, 0)
        }
        // Adds one DottedTextItem per selling point, in array order, under a single header.
        if (!sellingPoints.isNullOrEmpty()) {
            adapter!!.addItem(EmptyItem(sLargeSpace), 0, 0, 0)
            adapter!!.addItem(SimpleHeaderItem(getString(R.string.product_selling_point)), 0, 0, 0)
            sellingPoints?.forEach {
                adapter!!.addItem(DottedTextItem(it), 0, 0, 0)
            }
        }
        // The whole spec list goes into a single SpecItem rather than one item per entry.
        if (specs != null && specs!!.size > 0) {
            adapter!!.addItem(EmptyItem(sLargeSpace), 0, 0, 0)
            adapter!!.addItem(SimpleHeaderItem(getString(R.string.product_spec)), 0, 0, 0)
            adapter!!.addItem(SpecItem(0).apply {
                notKeyProperties = specs
            }, 0, 0, 0)
        }
        // A spacer is added only when something was added above it, so the review block is not
        // preceded by a blank gap at the top.
        if (adapter!!.sectionManager.itemCount != 0) {
            adapter!!.addItem(EmptyItem(sLargeSpace), 0, 0, 0)
        }
        val totalCount = reviewPreview.totalCount
        // Review items appear only for pages with custom reviews. A count of 0 shows the no-review
        // item instead of the header.
        if (reviewPreview.isSalePageCustomReview) {
            if (totalCount > 0) {
                adapter!!.addItem(ReviewPreviewHeaderItem(salePageId, totalCount, reviewPreview.averageScore), 0, smallMiddleMarginTop, 0)
                // Only the last review gets true as its second argument. With 3 reviews, index 2
                // is flagged, and a footer follows because the list is not empty.
                reviewPreview.reviewList.forEachIndexed { index, review ->
                    adapter!!.addItem(ReviewPreviewContentItem(review, index == reviewPreview.reviewList.size - 1), 0, 0, 0)
                }
                if (reviewPreview.reviewList.isNotEmpty()) {
                    adapter!!.addItem(ReviewPreviewFooterItem(salePageId), 0, 0, 0)
                }
            } else {
                adapter!!.addItem(ReviewPreviewNoReviewItem(), 0, smallMiddleMarginTop, 0)
            }
        }
        // The category item is added only when the feature flag is on and the item's
        // saleReviewCount is not empty.
        if (enableRelatedCategory && !relatedCategory!!.saleReviewCount.isEmpty()) {
            adapter!!.addItem(relatedCategory as RelatedCategoryItem, 0, smallMiddleMarginTop, 0)
        }
        // Smart-tag products take precedence. The recommend JSON from relatedInfo is used only
        // when smart-tag data is null or has an empty product list.
        if (smartTagData != null && !smartTagData!!.productList.isEmpty()) {
            productListModel!!.setRelateProduct(smartTagData!!.productList)
            viewModel!!.refresh()
        } else if (relatedInfo != null) {
            productListModel!!.setRecommendJson(relatedInfo!!.productList)
            viewModel!!.refresh()
        }
        // Reads the smart-tag list right after refresh(). Each pair goes to RelatedProductItem
        // with second before first, and one header and one bottom spacer surround all cards.
        if (productListModel!!.getSmartTagProducts().size != 0) {
            adapter!!.addItem(HotSaleSectionItem(getString(R.string.product_nununi_product_title)),
                hotSaleSectionHeaderTopSpace, largeMarginTop, hotSaleSectionHeaderTopSpace)
            for ((i, productAndPosition) in productListModel!!.getSmartTagProducts().withIndex()) {
                val relateItem = RelatedProductItem(productAndPosition.second, productAndPosition.first, ProductItemType.SmartTag)
                // Even and odd cards swap the half value between the first and third spacing
                // arguments. With a section space of 24, card 0 gets 24, 24, 12 and card 1 gets
                // 12, 24, 24.
                if (i % 2 == 0) {
                    adapter!!.addItem(
                        relateItem,
                        hotSaleSectionSectionSpace,
                        hotSaleSectionSectionSpace,
                        hotSaleSectionRightmostSpace)
                } else {
                    adapter!!.addItem(
                        relateItem,
                        hotSaleSectionRightmostSpace,
                        hotSaleSectionSectionSpace,
                        hotSaleSectionSectionSpace)
                }
            }
            adapter!!.addItem(HotSaleEmptyItem(hotSaleSectionBottomEmptyHeight),
                hotSaleSectionSectionSpace, 0, hotSaleSectionSectionSpace)
        }
        // The related-product grid is laid out like the smart-tag grid, but it appears only when
        // enableHotSale is true, and its items are typed Normal instead of SmartTag.
        if (productListModel!!.getRelatedProducts().size != 0 && enableHotSale) {
            adapter!!.addItem(HotSaleSectionItem(getString(R.string.shop_related_products)),
                hotSaleSectionHeaderTopSpace, largeMarginTop, hotSaleSectionHeaderTopSpace)
            for ((i, productAndPosition) in productListModel!!.getRelatedProducts().withIndex()) {
                val relateItem = RelatedProductItem(productAndPosition.second, productAndPosition.first, ProductItemType.Normal)
                if (i % 2 == 0) {
                    adapter!!.addItem(
                        relateItem,
                        hotSaleSectionSectionSpace,
                        hotSaleSectionSectionSpace,
                        hotSaleSectionRightmostSpace
                    )
                } else {
                    adapter!!.addItem(
                        relateItem,
                        hotSaleSectionRightmostSpace,
                        hotSaleSectionSectionSpace,
                        hotSaleSectionSectionSpace
                    )
                }
            }
            adapter!!.addItem(HotSaleEmptyItem(hotSaleSectionBottomEmptyHeight),
                hotSaleSectionSectionSpace, 0, hotSaleSectionSectionSpace)
        }

        // The detail tab target is the video item, or the web view when there is no video. It is
        // -1 when neither exists.
        var position = adapter!!.findSectionPositionByClass(YoutubeItem::class.java)
        val startW = adapter!!.findSectionPositionByClass(WebViewItem::class.java)
        if (position == -1) {
            position = startW
        }
        // The info tab target is the first SimpleHeaderItem, either the sale-page id header or the
        // selling point header, whichever was added first.
        val webSaveIndex = adapter!!.findSectionPositionByClass(SimpleHeaderItem::class.java)
        // The recommend tab target is the first HotSaleSectionItem. When both grids exist, this is
        // the smart-tag header.
        val hotSaleSection = adapter!!.findSectionPositionByClass(HotSaleSectionItem::class.java)
        // Looks up the view type the adapter assigned to WebViewItem; -1 is used when there is no
        // such section.
        val viewType = adapter!!.sectionManager.sectionMap[WebViewItem::class.java]?.viewType ?: -1
        // The pool keeps one web view holder aside, so scrolling away and back reuses it rather
        // than creating a new one.
        recyclerView.setRecycledViewPool(SingleTypeViewPool(viewType))
        if (enableTab) {
            val stickyTabPosition = adapter!!.findSectionPositionByClass(ProductTabItem::class.java)
            // Both the sticky behaviour and tab clicks need the tab item's position, so nothing is
            // wired when that item is missing.
            if (stickyTabPosition != -1) {
                recyclerView.addOnScrollListener(StickyViewScrollListener(tabLayout, stickyTabPosition))
                tabLayout.setOnTabClickListener(TabClickListener(
                        position,
                        webSaveIndex,
                        hotSaleSection,
                        recyclerView,
                        stickyTabHeight
                    ))
            }
            // Scroll-to-tab syncing is installed only when a web view section exists. Its first
            // argument is the web view position, not the video position used for clicks.
            if (adapter!!.findSectionPositionByClass(WebViewItem::class.java) != -1) {
                recyclerView.addOnScrollListener(
                    TabSyncScrollListener(
                        startW,
                        hotSaleSection,
                        tabLayout,
                        webviewZoomButton,
                        stickyTabHeight
                    )
                )
            }
        }
        recyclerView.addItemDecoration(ProductItemDecoration())
        // Full refresh after all items are added, since addItem calls are not followed by per-item
        // notifications here.
        adapter!!.notifyDataSetChanged()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the callback stops updateDescription from reaching the activity after detach.
        callback = null
    }

    override fun onResume() {
        super.onResume()
        val params = gapView.layoutParams
        val activity: Activity = requireActivity()
        val tv = TypedValue()
        // The gap view is sized to the theme's action bar height. When the theme does not define
        // the attribute, the height is 0.
        val actionBarSize = if (activity.theme.resolveAttribute(
                android.R.attr.actionBarSize,
                tv,
                true
            )
        ) TypedValue.complexToDimensionPixelSize(tv.data,
            activity.resources.displayMetrics) else 0
        params.height = actionBarSize
        gapView.layoutParams = params
        // GONE removes the tab bar's space entirely when tabs are disabled.
        tabLayout.visibility = if (enableTab) View.VISIBLE else View.GONE
        // Rebinds every item on each resume.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Maps the three tabs to section positions captured once in buildContent. Positions are not
     * recomputed if items change later.
     */
    class TabClickListener(
        private val detailPosition: Int,
        private val annoncementPosition: Int,
        private val hotSalePosition: Int,
        private val recyclerView: RecyclerView,
        private val stickyTabHeight: Int
    ) : ProductTabLayout.OnTabClickListener {
        override fun onTabClick(tabIndex: Int) {
            val context = recyclerView.context ?: return
            val scrolledPosition: Int
            // Each tab sends its own analytics event and picks its target. Index 0 is detail, 1 is
            // info, and any other index is recommend.
            if (tabIndex == 0) {
                context.let { ctx ->
                    AnalyticsTracker.getInstance().trackEvent(
                        ctx.getString(CoreR.string.ga_category_product_page),
                        ctx.getString(CoreR.string.ga_action_product_page_click_switch_tab),
                        ctx.getString(CoreR.string.ga_label_product_page_tab_detail)
                    )
                }
                scrolledPosition = detailPosition
            } else if (tabIndex == 1) {
                context.let { ctx ->
                    AnalyticsTracker.getInstance().trackEvent(
                        ctx.getString(CoreR.string.ga_category_product_page),
                        ctx.getString(CoreR.string.ga_action_product_page_click_switch_tab),
                        ctx.getString(CoreR.string.ga_label_product_page_tab_info)
                    )
                }
                scrolledPosition = annoncementPosition
            } else {
                context.let { ctx ->
                    AnalyticsTracker.getInstance().trackEvent(
                        ctx.getString(CoreR.string.ga_category_product_page),
                        ctx.getString(CoreR.string.ga_action_product_page_click_switch_tab),
                        ctx.getString(CoreR.string.ga_label_product_page_tab_recommend)
                    )
                }
                scrolledPosition = hotSalePosition
            }
            // Stopping the current fling first keeps it from fighting the scroll that follows.
            this.recyclerView.stopScroll()

            val targetView = this.recyclerView.layoutManager!!.findViewByPosition(scrolledPosition)
            // A target that is laid out and shown is scrolled so its top sits just below the tab
            // bar. For example, top 800 and tab height 120 scroll by 680.
            if (targetView != null && targetView.isShown) {
                this.recyclerView.smoothScrollBy(
                    0,
                    this.recyclerView.layoutManager!!.findViewByPosition(scrolledPosition)!!.top -
                        stickyTabHeight
                )
            } else {
                // Targets that are off-screen go through smoothScrollToPosition. A missing section
                // (-1) becomes position 0.
                recyclerView.smoothScrollToPosition(if (scrolledPosition <= 0) 0 else scrolledPosition)
            }
        }
    }

    /**
     * Selects the tab matching the first item not hidden behind the sticky bar. Built with the web
     * view position and the first HotSaleSectionItem position.
     */
    class TabSyncScrollListener(
        private val relateSectionPosition: Int,
        private val annoncementPosition: Int,
        private val tabLayout: ProductTabLayout,
        private val zoomButton: View?,
        private val stickyTabHeight: Int
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any non-linear layout manager makes this a no-op. GridLayoutManager is a
            // LinearLayoutManager subclass.
            if (recyclerView.layoutManager !is LinearLayoutManager) return
            val lm = recyclerView.layoutManager as LinearLayoutManager
            var position = lm.findFirstVisibleItemPosition()
            // An item hidden behind the sticky tab counts as already scrolled past
            if (lm.findViewByPosition(position)!!.bottom <= stickyTabHeight) {
                position++
            }
            // For example, with the web view at 1 and the grid header at 12, position 5 selects
            // tab 1 and hides the zoom button. If the header is -1, every position past the web
            // view selects tab 2.
            if (position <= relateSectionPosition) {
                tabLayout.apply {
                    highlightTab()
                    selectTab(0)
                }
                zoomButton!!.visibility = View.VISIBLE
            } else if (position < annoncementPosition) {
                tabLayout.apply {
                    highlightTab()
                    selectTab(1)
                }
                zoomButton!!.visibility = View.INVISIBLE
            } else {
                tabLayout.apply {
                    highlightTab()
                    selectTab(2)
                }
                zoomButton!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Makes the tab bar follow the tab row while that row is below the top edge, and pins the bar
     * at the top once the row scrolls off or is recycled.
     */
    class StickyViewScrollListener(
        private val view: View,
        private val stickyViewPosition: Int
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val stickyView = recyclerView.layoutManager!!.findViewByPosition(stickyViewPosition)
            val followingView = view
            // For example, a tab row at top 300 moves the bar down by 300. A top of 0 or less, or
            // a null view, resets the offset to 0.
            if (stickyView != null && stickyView.top > 0) {
                followingView.translationY = stickyView.top.toFloat()
            } else {
                followingView.translationY = 0F
            }
        }
    }

    /**
     * Keeps a single holder of the given view type aside so it is reused instead of being recreated.
     */
    class SingleTypeViewPool(private val viewType: Int) : RecyclerView.RecycledViewPool() {
        /**
         * The one holder of the chosen type that has been set aside. Other holder types use the
         * default pool.
         */
        private var viewHolder: RecyclerView.ViewHolder? = null
        override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
            // The stored holder is returned on every request for this type and is not cleared, so
            // the same object can be handed out more than once.
            return if (viewType == this.viewType && viewHolder != null) {
                viewHolder
            } else super.getRecycledView(viewType)
        }

        override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
            // The newest scrap of the chosen type replaces the stored holder. The previous holder
            // is not passed to the default pool.
            if (scrap.itemViewType == viewType) {
                viewHolder = scrap
            } else {
                super.putRecycledView(scrap)
            }
        }
    }

}
