package v5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hotsaledata.HotSaleDataHolder

/** Makes the smart tag page's view model over the page's tags and data holder. */
class TagCategoryViewModelFactory(
    private val tagKeys: List<String>,
    private val filterData: HotSaleDataHolder,
    private val showSoldOutProducts: Boolean,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TagCategoryViewModel(tagKeys, filterData, showSoldOutProducts) as T
}
