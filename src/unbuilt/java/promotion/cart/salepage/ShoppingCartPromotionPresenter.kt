/*
 * Holds the state of a promotion's sale-page screen and fetches which cart items qualify.
 * loadMatchedCartSalePages asks the web API for matching cart sale pages and then their selling
 * quantities. It caps each item's quantity, pushes the list to the basket view and flags matching
 * entries in salePageRegistry through markMatchedSalePages. The callbacks read currentTagId,
 * salePageRegistry and the view from here, so these must be set before the callbacks run.
 * mPromotionTargetType must be assigned before isShopTarget is called.
 */
package promotion.cart.salepage

import api.ApiReturnCode
import app.cms.config.AppConfig
import app.rx.DisposableHolder
import category.CategoryItem
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import e.a.a.d.a.a.salepage.TagDataStore
import promotion.cart.type.PromotionPageType
import util.StringUtils

class ShoppingCartPromotionPresenter(
    val view: CouponDetailFragment,
    private val promotionId: Int,
    private val isBasketMode: Boolean,
    private val repo: PromotionRepository
) {
    /**
     * 促銷對象
     */
    lateinit var mPromotionTargetType: PromotionPageType
    var isLoading: Boolean = false
    var hasPendingUpdate: Boolean = false
    var trackingHelper: CategoryItem? = null
    val disposableBag = DisposableHolder()
    val salePageRegistry = TagDataStore()
    private val promotionGroups: MutableList<PromotionEngineGroup> = mutableListOf()
    /**
     * Key into salePageRegistry and into the group color lookup for the tag being shown; the list
     * callback reads it.
     */
    var currentTagId: String = ""

    /**
     * 取得此次活動可加入購物車或執行結帳購買的商品清單
     */
    fun loadMatchedCartSalePages() {
        view.showLoading()
        // Clears every flag first, so pages no longer in the cart are not left marked after the
        // reload.
        salePageRegistry.getAllDataWrappers().forEach {
            it.isMatched = false
        }

        // Shared by the flatMap and the subscriber: it is filled in the first, then capped and
        // sent on in the second.
        val shoppingCartSalePage = ArrayList<PromotionEngineCalculateSalePage>()
        val shopId = AppConfig.instance.getShopId()

        TorlaNixApiClient.instance.webApiService
            .getMatchedCartSalePageList(shopId, promotionId, "AndroidApp")
            .compose(TorlaNixApiClient.applySchedulers())
            .flatMap { matchedCartSalePageListReturnCode ->
                if (ApiReturnCode.API0001.name == matchedCartSalePageListReturnCode.returnCode && matchedCartSalePageListReturnCode.data != null) {
                    shoppingCartSalePage.addAll(matchedCartSalePageListReturnCode.data)

                    if (shoppingCartSalePage.isNotEmpty()) {
                        val itemSKUIDList: ArrayList<Int> = arrayListOf()
                        shoppingCartSalePage.forEach { salePage ->
                            itemSKUIDList.add(salePage.saleProductSKUId.toInt())
                        }
                        TorlaNixApiClient.getSellingQtyListNew(itemSKUIDList)
                    } else {
                        // An empty match clears the basket view, unlike the failure branch below,
                        // which leaves the basket view as it was.
                        view.getBasketView().setBasketSalePages(emptyList())
                        Flowable.just(ArrayList<SellingQty>())
                    }
                } else {
                    Flowable.just(ArrayList<SellingQty>())
                }
            }
            .subscribeWith(
                StringUtils.createDefaultSubscriber { sellingQtyList: ArrayList<SellingQty> ->
                    if (sellingQtyList.isNotEmpty()) {
                        shoppingCartSalePage.forEach {
                            val nowPreparedSellingQtyItem: SellingQty? = sellingQtyList.find { target ->
                                it.saleProductSKUId == target.SaleProductSKUId
                            }
                            // A SKU with no selling-quantity entry gets a cap of 0.
                            val preparedSellingQty: Int = nowPreparedSellingQtyItem?.SellingQty ?: 0
                            it.setMaxQty(preparedSellingQty)
                        }

                        view.getBasketView().updateBasketSalePages(shoppingCartSalePage)
                        markMatchedSalePages(shoppingCartSalePage)
                    }
                    view.refreshSalePageList()
                    view.hideLoading()
                }
            )
            .run { disposableBag.disposables.add(this) }
    }

    /**
     * 將促銷商品清單中與傳入商品相符者標記為已符合
     */
    fun markMatchedSalePages(matchedSalePages: List<PromotionEngineCalculateSalePage>) {
        // Only sets flags to true; clearing happens in loadMatchedCartSalePages, so calls from the
        // list callback add to the existing marks.
        for (salePageData in salePageRegistry.getAllDataWrappers()) {
            for (matchedSalePage in matchedSalePages) {
                if (matchedSalePage.salePageId == salePageData.salePage.salePageId) {
                    salePageData.isMatched = true
                }
            }
        }
    }

    /**
     * 取回存在 tag list 的顏色
     */
    fun getGroupColorCode(tagId: String): String = promotionGroups.firstOrNull { it.tagId == tagId }?.colorCode ?: ""
    /**
     * Reading the lateinit target type before it is set throws
     * UninitializedPropertyAccessException.
     */
    fun isShopTarget() = mPromotionTargetType == PromotionPageType.Shop
}
