/*
 * Takes a page of sale pages for the current tag and turns each into a SalePageItem. It stores
 * them in the presenter's registry, then re-marks items already in the basket before refreshing
 * the list and hiding the loading indicator. The presenter's currentTagId chooses both the
 * registry bucket and the group color.
 */
package promotion.cart.salepage

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.SalePage
import promotion.cart.salepage.item.SalePageItem

class SalePageListCallback(private val presenter: ShoppingCartPromotionPresenter, private val maxCount: Int) :
    Function1<PromotionEngineSalePageList, Unit> {
    override fun invoke(it: PromotionEngineSalePageList) {
        presenter.salePageRegistry.setCount(presenter.currentTagId, 100)
        val newSalePageList: List<SalePage> = it.data.salePageList

        val shouldAddItems = ArrayList<SalePageItem>()
        newSalePageList.forEach { eachSalePage ->
            val allSEManageCount =
                ((presenter.salePageRegistry.getDataWrappers(presenter.currentTagId)).size) +
                shouldAddItems.size

            // The count is the tag's stored wrappers plus those queued in this call. Below
            // maxCount it is passed to the item; otherwise -1 is passed. For example, with 3
            // stored, maxCount 5 and 4 new pages, the values are 3, 4, -1 and -1.
            if (allSEManageCount < maxCount) {
                shouldAddItems.add(
                    SalePageItem(
                        eachSalePage,
                        presenter.isShopTarget(),
                        allSEManageCount,
                        presenter.getGroupColorCode(presenter.currentTagId)
                    )
                )
            } else {
                shouldAddItems.add(
                    SalePageItem(
                        eachSalePage,
                        presenter.isShopTarget(),
                        -1,
                        presenter.getGroupColorCode(presenter.currentTagId)
                    )
                )
            }
        }
        // Items are stored only after the loop, so during the loop the count grows through
        // shouldAddItems alone.
        presenter.salePageRegistry.addDataWrappers(presenter.currentTagId, shouldAddItems)

        // 對比目前購物车與促銷商品清單有相符的商品
        val basketItems: MutableList<PromotionEngineCalculateSalePage> = presenter.view.getBasketView().basketItemList
        presenter.markMatchedSalePages(basketItems)
        presenter.view.refreshSalePageList()
        presenter.view.hideLoading()
    }
}
