/*
 * Loads one coupon's detail and member status together, builds the coupon model from them, then
 * requests its product categories and a page of products, sending each result to an attached view.
 * Every view call goes through a safe call, so results that arrive while no view is set are
 * dropped. Three failure flags, for detail, categories and products, are shared with the category
 * consumers; each request updates its own flag and then calls refreshViewState. Each Rx
 * subscription is added to the shared disposable holder. Control runs from loadCoupon through
 * applyCouponData, which may trigger collectCoupon; collectCoupon reloads the data and reapplies
 * it without fetching categories again.
 */
package app.coupon.product

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.torlanix.R
import cytero.model.CyteRoItem
import coupon.repository.CouponRepository
import app.cytero.CyteRoUtil
import app.rx.DisposableHolder
import app.salepage.data.SalePageData
import app.shop.base.share.ShareRequest as ShareParams
import app.shop.base.share.UtmParams
import app.share.url.ShareContentBuilder
import util.StringUtils
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class CouponProductPresenter(
    private val manager: CouponRepository,
    private val compositeDisposableHelper: DisposableHolder,
    private val source: String?,
    private val cyteRoId: Long,
    private val shopId: Long
) : DimensionListener {
    /**
     * Created on first use by CouponScopeProvider, which gives a new Job; only triggerShare runs
     * coroutines on it.
     */
    private val scope: CompletableJob by lazy(CouponScopeProvider)

    var view: CouponProductView? = null

    /**
     * Placeholder with PRE_LOAD status, so reads of coupon before the first load still get a
     * value; applyCouponData replaces it.
     */
    var coupon: CyteRoItem = CyteRoItem.Builder2().apply { status = CyteRoItem.UseStatus.PRE_LOAD }.build()
    var categoryFailed: Boolean = false
    var productFailed: Boolean = false
    var detailFailed: Boolean = false

    /**
     * The current time is passed as the reference date when building the model. The coupon is
     * stored before collectCoupon can run, because collectCoupon reads its ticket flag.
     */
    private fun applyCouponData(data: CouponData, updateCategory: Boolean, collectCoupon: Boolean) {
        val coupon = manager.toCouponModelFromDetail(data.detail, data.status, Date(),
                source)
        // show login view for gift coupon
        if (CyteRoUtil.isGiftType(coupon.discountTypeDef)) {
            view?.showLoginPrompt()
        }

        this.coupon = coupon
        view?.updateCoupon(coupon)

        val isOpenCard = CouponRepository.isOpenCardOrBirthday(coupon.typeDef)
        // More items are requested only when the coupon is neither an open-card or birthday type,
        // nor a code type, nor a custom code, and the screen was not opened from the shopping
        // cart.
        if (!isOpenCard &&
                !CouponRepository.isCodeType(coupon.typeDef) &&
                !coupon.isCustomCode &&
                "arg_from_shopping_cart" != source) {
            view?.onLoadMore()
        }

        // Screens opened from the cart or point exchange show the empty view in place of the
        // coupon status.
        if ("arg_from_shopping_cart" == source || "arg_from_point_exchange" == source) {
            view?.showEmpty()
        } else {
            view?.setCouponStatus(coupon)
        }

        // auto collecting
        if (collectCoupon && coupon.status != CyteRoItem.UseStatus.COLLECTED) {
            collectCoupon()
        }

        // Offline-only coupons show the coupon card and skip both the category and product
        // requests; this is the same test as isCouponCollectable.
        if (coupon.isOfflineFlag && !coupon.isOnlineFlag) {
            view?.showCoupon(coupon)
            view?.dismissCategories()
            view?.showProgress()
        } else if (updateCategory) {
            // Errors go to the repository's error handler and then to CategoryErrorConsumer.
            // Because of single(ArrayList()), an empty stream still emits an empty list, so
            // CategoryListConsumer runs and dismisses the categories.
            TorlaNixApiClient.instance.cyteRoService.getCyteRoProductCategoryList(
                    manager.shopId, cyteRoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(manager.remoteSource.errorHandler)
                    .map(CouponRepository::getCategoryList)
                    .single(ArrayList())
                    .subscribe(
                            CategoryListConsumer(this),
                            CategoryErrorConsumer(this)
                    ).let { compositeDisposableHelper.disposables.add(it) }
            // load products with the default paging arguments
            onLayoutChanged(0, 0, PAGE_SIZE, false)
        }
    }

    /**
     * True only when the coupon is offline and not online: offline true with online false gives
     * true, while both true gives false.
     */
    fun isCouponCollectable(coupon: CyteRoItem): Boolean {
        return coupon.isOfflineFlag && !coupon.isOnlineFlag
    }

    /**
     * Clears the list before each request. On success it clears productFailed; on error it sets
     * it. Both paths then refresh the view state and call showProgress.
     */
    override fun onLayoutChanged(page: Int, pageSize: Int, sub: Int, resetItem: Boolean) {
        view?.clearList()
        TorlaNixApiClient.instance.cyteRoService.getCyteRoProductList(
                manager.shopId, cyteRoId, page,
                pageSize, sub)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(manager.remoteSource.errorHandler)
                .map(CouponRepository::getProductList2)
                .single(ArrayList())
                .subscribe(
                        { cyteRoProductList ->
                            val productList = ArrayList<SalePageData>()

                            // Copies id, title, prices, pictures and sold-out state of each
                            // product; the remaining fields are fixed values.
                            for (product in cyteRoProductList) {
                                productList.add(SalePageData(product.salePageId,
                                        product.title, product.price,
                                        false, null, product.picList,
                                        product.picUrl,
                                        product.suggestPrice,
                                        product.isSoldOut, false))
                            }

                            // only update grid view when there are data on this page
                            if (productList.isNotEmpty() || resetItem) {
                                val coupon = coupon
                                // Even when the page has products, an offline-only coupon shows
                                // the coupon card in place of the grid.
                                if (isCouponCollectable(coupon)) {
                                    view?.showCoupon(coupon)
                                } else {
                                    view?.showSalePages(productList, resetItem)
                                }
                            } else {
                                // An empty page without a reset shows the coupon card.
                                view?.showCoupon(coupon)
                            }

                            productFailed = false
                            refreshViewState()

                            view?.showProgress()
                        },
                        {
                            productFailed = true
                            refreshViewState()
                            view?.showProgress()
                        }
                ).let { compositeDisposableHelper.disposables.add(it) }
    }

    /**
     * Waits for both detail and member status; if either request fails, the zipped Single fails
     * and the subscriber's error branch handles it.
     */
    fun loadCouponData(): Single<CouponData> {
        return Single.zip(
                manager.getCouponDetail(cyteRoId, shopId),
                manager.getMemberStatus(cyteRoId, shopId),
                BiFunction<CyteRoDetail, CyteRoMemberCyteRoStatusList, CouponData> { detail, status ->
                    CouponData(detail, status)
                })
    }

    /**
     * After a successful collect, the returned string is shown as the title when it is not empty.
     * The data is then reloaded and reapplied with both updateCategory and collectCoupon false, so
     * categories are not fetched again and collecting does not repeat.
     */
    fun collectCoupon() {
        view?.hideProgress()

        manager.collectCoupon(cyteRoId, coupon.isTicketCoupon)
                .flatMapSingle {
                    if ("" != it) {
                        view?.showTitle(it)
                    }
                    loadCouponData()
                }
                .subscribe(
                        {
                            applyCouponData(it, false, false)
                            view?.scrollToTop()
                            view?.showRetry()
                            view?.showProgress()
                        },
                        {
                            // Only CollectCouponException reaches the user as a message; other
                            // errors just reset the retry and progress views.
                            if (it is CollectCouponException) {
                                view?.showCollectError(it)
                            }
                            view?.showRetry()
                            view?.showProgress()
                        }
                ).let { compositeDisposableHelper.disposables.add(it) }
    }

    @VisibleForTesting
    fun refreshViewState() {
        if (detailFailed || categoryFailed || productFailed) {
            view?.showContent()
        } else {
            view?.showNetworkError()
        }
    }

    /**
     * An EMPTY detail error counts as no failure and hides loading. A MESSAGE error shows the
     * server text and leaves detailFailed unchanged. Any other error sets detailFailed.
     * showProgress runs after every error.
     */
    fun loadCoupon(autoCollecting: Boolean) {
        view?.clearList()
        loadCouponData()
                .subscribe(
                        { couponData ->
                            detailFailed = false
                            // The flag is cleared and the state refreshed before applyCouponData
                            // starts the category and product requests, which update their own
                            // flags.
                            refreshViewState()
                            applyCouponData(couponData, true, autoCollecting)
                        },
                        {
                            if (it is GetCouponDetailException && it.type == GetCouponDetailException.ErrorType.EMPTY) {
                                detailFailed = false
                                refreshViewState()
                                view?.hideLoading()
                            } else if (it is GetCouponDetailException && it.type == GetCouponDetailException.ErrorType.MESSAGE) {
                                view?.showErrorMessage(it.message)
                            } else {
                                detailFailed = true
                                refreshViewState()
                            }
                            view?.showProgress()
                        }
                ).let { compositeDisposableHelper.disposables.add(it) }
    }

    /**
     * Pairs the two zipped responses; as an inner class it keeps a reference to the presenter.
     */
    inner class CouponData(var detail: CyteRoDetail, var status: CyteRoMemberCyteRoStatusList)

    /**
     * The cyteRoId parameter shadows the constructor field and is used only in the campaign label,
     * for example "[-42]" for coupon 42. The link is shortened on the IO dispatcher with
     * blockingFirst, then shared on the main thread.
     */
    fun triggerShare(context: Context, description: String, link: String, cyteRoId: Long) {
        view?.dismissDialog()
        CoroutineScope(scope + Dispatchers.IO).launch {
            try {
                val shortenUrl = StringUtils.share(ShareParams(link, UtmParams(
                        context.getString(R.string.fa_utm_app_sharing),
                        context.getString(R.string.fa_utm_cpc),
                        context.getString(R.string.fa_coupon_detail) + "[-$cyteRoId]", null, null), null)).blockingFirst()
                withContext(Dispatchers.Main) {
                    view?.refresh()
                    ShareContentBuilder().apply {
                        this.title = description
                        // A context that is not an Activity is passed as null to share.
                        url = shortenUrl
                    }.build().share(context as? android.app.Activity)
                }
            } catch (exception: Exception) {

            }
        }
    }

    companion object {
        /** How many products one request of the list asks for. */
        const val PAGE_SIZE = 20
    }
}
