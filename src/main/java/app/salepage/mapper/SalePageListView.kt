/*
 * Defines what the sale page list presenter calls on its screen: loading state, shop info, sort
 * order, promotions, the first page with its header, appended pages and the share sheet.
 */
package app.salepage.mapper

import app.salepage.category.SalePageOrder
import app.salepage.category.ProductCardData
import app.core.api.model.promotion.CategoryPromotion
import app.share.url.ShareContent2
import com.torlanix.data.model.layout.LayoutTemplateData

interface SalePageListView {

    fun hideLoading()

    fun showLoading()

    fun showOrderType(orderType: SalePageOrder?, isCuratorable: Boolean)

    /**
     * Receives only the new page's cards, which the caller must add after the ones already shown.
     */
    fun appendSalePages(salePages: List<ProductCardData>)

    fun showCategoryPromotions(promotionList: List<CategoryPromotion>)

    fun showShareSheet(shareContent: ShareContent2)

    /**
     * Called with the list info's name, statusDef and listModeDef, each empty when null.
     */
    fun showShopInfo(name: String, description: String, imageUrl: String)

    /**
     * layoutTemplate is null for category 0 or when the result has no templates.
     */
    fun showHeaderAndCards(layoutTemplate: LayoutTemplateData?, salePages: List<ProductCardData>)
}
