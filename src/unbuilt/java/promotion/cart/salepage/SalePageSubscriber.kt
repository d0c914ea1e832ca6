/*
 * Consumes the zipped map of group sale-page lists. For each successful group it fills the
 * registry with items numbered from 0, and for a failed group it keeps the message. If any group
 * failed, one message is shown and the pages are not shown. Otherwise matched cart pages are
 * loaded, and the pages and item decorations are refreshed.
 */
package promotion.cart.salepage

import app.api.ApiReturnCode
import app.core.ShopApp
import app.rx.ErrorLoggingSubscriber
import app.util.LocaleManager
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import promotion.cart.salepage.wrapper.LoadingItem
import promotion.cart.salepage.wrapper.SalePageItem

internal class SalePageSubscriber(
        private val presenter: ShoppingCartPromotionPresenter
) : ErrorLoggingSubscriber() {
    override fun onNext(data: Any) {
        var errorMessage = ""
        (data as HashMap<String, PromotionEngineSalePageList>).forEach { (tagID, salePageListData) ->
            if (ApiReturnCode.API0001.name == salePageListData.returnCode) {
                // Outside the base currency, a LoadingItem is added to that tag ahead of its sale
                // pages.
                if (!LocaleManager.isBaseCurrency(ShopApp.context)) {
                    presenter.salePageRegistry.addWrapper(tagID, LoadingItem(null))
                }
                // Every successful group's count is set to 100, the page size of the first
                // request.
                presenter.salePageRegistry.setCount(tagID, 100)
                var index = 0
                for (item in salePageListData.data.salePageList) {
                    presenter.salePageRegistry.addDataWrapper(
                            tagID,
                            SalePageItem(
                                    item,
                                    isShopTarget(presenter),
                                    index,
                                    presenter.getGroupColorCode(tagID)
                            )
                    )
                    index++
                }
            } else {
                // Only the last failed group's message survives, because each failure overwrites
                // the one before it.
                errorMessage = salePageListData.message
            }
        }
        if (errorMessage.isNotEmpty()) {
            presenter.view.showErrorMessage(errorMessage)
        } else {
            presenter.run {
                loadMatchedCartSalePages()
                view.showSalePages()
                view.mViewPagerAdapter.fragments.forEach { it.initClipItemDecoration() }
            }
        }

    }

    override fun onComplete() {
        presenter.isLoading = true
        presenter.view.hideLoading()
    }
}
