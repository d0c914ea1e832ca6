package xd

import api.PromotionEngineCalculateData
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/** Shows the basket's progress toward the threshold and marks the sale pages it holds. */
class CalculateResultHandler(private val fragment: PromoteDetailFragment) : (PromotionEngineCalculateData?) -> Unit {
    override fun invoke(value: PromotionEngineCalculateData?) {
        fragment.hideProgress()
        fragment.basketLayout.setCalculateResult(value)
        for (item in fragment.mPresenter.salePageStore.getAllDataWrappers()) {
            item.isInBasket = fragment.basketLayout.basketMap.contains(item.salePage.SalePageId.toLong())
        }
        fragment.refreshAllTabs()
    }
}
