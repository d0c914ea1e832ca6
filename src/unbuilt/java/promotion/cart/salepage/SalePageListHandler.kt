/*
 * Appends another page of sale pages to the current group when the response succeeds, then
 * re-marks matched cart items and refreshes the list; loading is hidden in every case.
 */
package promotion.cart.salepage

import app.api.ApiReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import promotion.cart.salepage.wrapper.SalePageItem

internal class SalePageListHandler(
        private val presenter: ShoppingCartPromotionPresenter,
        private val pageIndex: Int
) : (PromotionEngineSalePageList) -> Unit {
    override fun invoke(data: PromotionEngineSalePageList) {
        if (ApiReturnCode.API0001.name == data.returnCode) {
            // The count becomes pageIndex plus 100; for example, it is 200 when pageIndex is 100.
            presenter.salePageRegistry.setCount(presenter.currentTagId, pageIndex + 100)
            // Indexes continue from the wrappers already held, so with 100 already held the new
            // items get 100, 101, and so on.
            val salePageItems = data.data.salePageList.mapIndexed { index, item ->
                SalePageItem(
                        item,
                        isShopTarget(presenter),
                        index + presenter.salePageRegistry.getDataWrappers(presenter.currentTagId).size,
                        presenter.getGroupColorCode(presenter.currentTagId)
                )
            }
            presenter.salePageRegistry.addDataWrappers(presenter.currentTagId, salePageItems)

            markMatchedSalePages(presenter, presenter.view.getShoppingCart().basketItemList)
            presenter.view.showSalePages()
        }
        presenter.view.hideLoading()
    }
}
