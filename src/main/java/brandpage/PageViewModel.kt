package brandpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.salepage.category.OrderType
import app.salepage.category.SalePageOrder
import hotsaledata.HotSaleDataHolder
import hotsaledata.HotSaleTagHelper

/** Makes the brand sale page's view model; no order given is the shop's own (curator) order. */
class PageViewModel(
    private val brandId: String,
    private val order: OrderType?,
    private val categoryId: Int?,
    private val holder: HotSaleDataHolder,
    private val tagHelper: HotSaleTagHelper,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BrandSaleViewModelImpl(brandId, order ?: SalePageOrder.c, categoryId, holder, tagHelper) as T
}
