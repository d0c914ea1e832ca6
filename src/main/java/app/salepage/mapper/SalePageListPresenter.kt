/*
 * Drives a category's sale page list screen. loadSalePageList first learns whether the category is
 * curatorable, then fetches the promotions and the first page, and resets cardList, totalCount,
 * shopName and the card settings. loadMoreSalePageList appends later pages through the mapper
 * classes, which read and write the public fields cardList, isLoading and currentOrderType. Paging
 * needs a first-page result first: totalCount starts at -1, which blocks paging, and toCardItem
 * reads productCardAttribute, which only that result sets. Every subscription goes into
 * disposables, which loadSalePageList and stopLoading clear.
 */
package app.salepage.mapper

import app.category.CategoryTreeHelper
import app.category.CategoryTreeSubscriber
import app.cms.config.AppConfig
import app.rx.DisposableHolder
import app.rx.EmptySubscriber
import app.salepage.category.SalePageOrder
import app.salepage.category.ProductCardData
import app.salepage.data.ProductCardAttributes
import app.salepage.data.SalePageData
import app.share.url.ShareContent2
import app.share.url.ShareLinkBuilder
import app.shorturl.ShortUrlRequest
import app.theme.retryOnError
import app.theme.toPythiaResponse
import util.StringUtils
import com.apollographql.apollo.api.Input
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_getSalePageInitQuery
import com.torlanix.graphql.api.Android_getShopCategoryPromotionQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class SalePageListPresenter(
    val view: SalePageListView,
    val shopId: Int,
    val categoryId: Int,
    private val orderType: SalePageOrder?,
    val locationId: Int?,
    val shippingTypes: List<String>?,
    private val mRepo: SalePageListRepository,
) {
    private val disposables = DisposableHolder()
    var isLoading = false
    val cardList = mutableListOf<ProductCardData>()
    private val layoutTemplates = mutableListOf<LayoutTemplateData>()
    var currentOrderType = orderType
    /**
     * Starts at -1 so the paging guard (0 >= -1) refuses to page until the first page reports its
     * total.
     */
    private var totalCount = -1
    private var shopName = ""
    private var isCuratorable: Boolean? = null
    /**
     * Built once while the presenter is constructed. isCuratorable is still null then, so the run
     * block picks the source. If the category tree is empty, the source is a cached shop category
     * request. Otherwise it is a value read from the helper right then.
     */
    private val curatorableFlowable: Flowable<Boolean> = isCuratorable?.let { Flowable.just(it) } ?: run {
        if (CategoryTreeHelper.getInstance().categories.size == 0) {
            val categoryTreeHelper = CategoryTreeHelper.getInstance()
            val shopCategoryListFlowable = TorlaNixApiClient.instance.webApiService
                .getShopCategoryList(AppConfig.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
            // The category tree has not been loaded yet, so load it into the helper first
            shopCategoryListFlowable.subscribeWith(CategoryTreeSubscriber(categoryTreeHelper))
            // This second subscription shares the one request and gets its answer even when it
            // came before the list loads; the value is read after the helper has been filled.
            shopCategoryListFlowable.map {
                // The map sits after cache(), so every load that subscribes reruns it against the
                // helper, which the cached result has already filled.
                isCuratorable = CategoryTreeHelper.getInstance().isCuratorableCategory(categoryId)
                isCuratorable ?: CategoryTreeHelper.getInstance().isCuratorableCategory(categoryId)
            }
        } else {
            // The flag is read once, at construction, and reused by every later load.
            Flowable.just(
                CategoryTreeHelper.getInstance().isCuratorableCategory(categoryId).also { isCuratorable = it }
            )
        }
    }
    /**
     * Set only by the init result. toCardItem reads it, so it must be set before any cards are
     * built.
     */
    private lateinit var productCardAttribute: ProductCardAttributes

    fun loadSalePageList() {
        // Clears earlier subscriptions so an old first page or paging load stops before the new
        // ones start.
        disposables.disposables.clear()
        // A cleared paging load never reaches ResetLoadingAction or ErrorConsumer, so the flag is
        // reset here, or paging would stay blocked.
        isLoading = false
        val disposable1 =
            TorlaNixApiClient.executeBackupCall(
                Android_getShopCategoryPromotionQuery(shopId, categoryId)
            )
                .toPythiaResponse()
                .retryOnError()
                .map(PromotionListMapper)
                .doOnError(ErrorLogger)
                .doOnNext { view.showCategoryPromotions(it) }
                .subscribeWith(EmptySubscriber())
        // The promotion request runs beside the list load. It only shows promotions, and its error
        // ends just that stream.
        disposables.disposables.add(disposable1)

        val disposable2 = curatorableFlowable
            .map {
                // A reload always starts at index 0, whatever cardList holds.
                SalePageListRepository.SalePageListParams(0, currentOrderType, it, locationId, shippingTypes)
            }
            .flatMap { salePageListParams ->
                TorlaNixApiClient.executeBackupCall(
                    Android_getSalePageInitQuery(
                        shopId,
                        categoryId,
                        Input.fromNullable(salePageListParams.orderBy?.orderType ?: ""),
                        Input.fromNullable(salePageListParams.isCuratorable),
                        salePageListParams.startIndex,
                        Input.fromNullable(categoryId.toString()),
                    )
                )
                    .toPythiaResponse()
                    .retryOnError()
                    .map(InitQueryMapper)
            }
            .doOnNext { result ->
                productCardAttribute = result.productCardAttributes
                // The cards and templates are cleared only when a new result arrives, so the old
                // list stays until then.
                cardList.clear()
                layoutTemplates.clear()
                view.hideLoading()
                // Layout templates are only kept for a specific category
                val layoutTemplateData =
                    if (categoryId != 0) {
                        // Only a specific category keeps its templates. For category 0,
                        // showHeaderAndCards gets null as its header.
                        result.layoutTemplateData.also { layoutTemplates.addAll(it) }
                    } else {
                        emptyList()
                    }
                result.salePageListInfo?.let { info ->
                    view.showShopInfo(info.name.orEmpty(), info.statusDef.orEmpty(), info.listModeDef.orEmpty())
                    // The server's order replaces the requested one, so later pages built by
                    // InitialParamsMapper ask for the same order.
                    val salePageOrder = SalePageOrder.getByOrderType(info.orderBy) as SalePageOrder?
                    currentOrderType = salePageOrder
                    // A null flag shows as not curatorable.
                    view.showOrderType(salePageOrder, isCuratorable ?: false)
                    // Sets the paging limit. With a totalSize of 45 and 20 cards held,
                    // loadMoreSalePageList fetches more; at 45 cards it stops.
                    totalCount = info.totalSize
                    info.salePageList?.let { salePages ->
                        val cards = salePages.map { toCardItem(this, it) }
                        // When the info has no sale page list, cardList stays empty. Paging then
                        // starts from index 0, as long as totalCount is above 0.
                        cardList.addAll(cards)
                        view.showHeaderAndCards(layoutTemplateData.firstOrNull(), cards)
                    }
                }
                // shareShop uses this name as the share title, and it is empty when the list info
                // is missing.
                shopName = result.salePageListInfo?.name ?: ""
            }
            .doOnError {
                val logMessage = "bff/loadSalePageList: get salePageList error. error: ${it.stackTrace}"
                // The stream ends with the error and leaves the earlier cards cleared, so the next
                // loadSalePageList call starts over.
                view.hideLoading()
            }
            .subscribeWith(EmptySubscriber())
        disposables.disposables.add(disposable2)
    }

    /**
     * Loads the next page after the cards already held; one page at a time, and none once the
     * category's total is reached.
     */
    fun loadMoreSalePageList() {
        // Only one page loads at a time. A second call while isLoading is true is ignored.
        if (isLoading || cardList.size >= totalCount) {
            return
        }
        isLoading = true
        view.showLoading()
        // cardList.size becomes startIndex, the paging query runs, and its cards are appended.
        // isLoading clears on error through ErrorConsumer or on completion through
        // ResetLoadingAction.
        disposables.disposables.add(
            curatorableFlowable
                .map(InitialParamsMapper(this))
                .flatMap(PagingParamsMapper(this))
                .doOnNext(SalePageListConsumer(this))
                .doOnError(ErrorConsumer(this))
                .doOnComplete(ResetLoadingAction(this))
                .subscribeWith(EmptySubscriber())
        )
    }

    /** Reloads the list from its first page in the given order. */
    fun setOrderType(orderType: SalePageOrder) {
        // The order set here is used for the request, but the first-page result may replace it
        // with the server's order.
        currentOrderType = orderType
        loadSalePageList()
    }

    /** Drops the loads in flight, so no result reaches the view after this. */
    fun stopLoading() {
        disposables.disposables.clear()
        isLoading = false
    }

    /**
     * Builds a share link for the current shop name and category, shortens it, and shows a share
     * sheet titled with the shop name. The loading indicator is hidden on both success and
     * failure.
     */
    fun shareShop() {
        view.showLoading()
        val shareable = ShareLinkBuilder(shopName, categoryId)
        disposables.disposables.add(
            StringUtils.createShortUrl(ShortUrlRequest(shareable.createLink()))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        val shareContent = ShareContent2.Builder()
                            .setTitle(shareable.shopName)
                            .setUrl(it)
                            .build()

                        view.showShareSheet(shareContent)
                        view.hideLoading()
                    },
                    {
                        view.hideLoading()
                    }
                )
        )
    }

    /**
     * Passed to doOnError in loadSalePageList's promotion chain. It runs beside the error, which
     * still travels on to EmptySubscriber.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            val logMessage = t.message
        }
    }


    companion object {
        /**
         * Used both for the first page and by SalePageListConsumer for later pages.
         */
        fun toCardItem(presenter: SalePageListPresenter, data: SalePageData): ProductCardData {
            val productCardAttribute = presenter.productCardAttribute
            // The "width:height" image ratio becomes the card's height/width edge; invalid ratios fall back to 1.0
            val cardEdge = try {
                // A "3:4" ratio gives [3.0, 4.0] and an edge of 4/3, about 1.33. "16:9" gives
                // 0.5625.
                val ratios = productCardAttribute.imgRatio.split(":").map { it.toDouble() }
                // A zero side, as in "1:0", would divide by zero or give a zero edge, so 1.0 is
                // used instead.
                if (ratios.any { it == 0.0 }) {
                    CmsProductCardEdge(1.0)
                } else if (ratios.size != 2) {
                    CmsProductCardEdge(1.0)
                } else {
                    CmsProductCardEdge(ratios[1] / ratios[0])
                }
            } catch (e: Exception) {
                // Text that is not a number, such as "a:b", throws NumberFormatException and lands
                // here.
                CmsProductCardEdge(1.0)
            }
            // Every picture URL gets "https:" prepended. The main image is the dynamic picture
            // when isDynamicPic is true, and the static picture otherwise. A null price or
            // suggested price becomes zero, and the card counts as available whenever it is not
            // sold out.
            return ProductCardData(
                data.id,
                data.title.orEmpty(),
                data.picList?.map { imageUrl -> "https:$imageUrl" } ?: emptyList(),
                if (data.isDynamicPic) "https:${data.dynamicPicUrl}" else "https:${data.picUrl}",
                data.price ?: BigDecimal.ZERO,
                data.suggestPrice ?: BigDecimal.ZERO,
                !data.isSoldOut,
                productCardAttribute.isFavButtonVisible,
                productCardAttribute.isShoppingCartButtonVisible,
                cardEdge = cardEdge,
                isSoldOut = data.isSoldOut,
            )
        }
    }
}
