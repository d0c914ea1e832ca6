package filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.productfilter.ProductFilterViewModel
import productfilter.FilterSource

/** Makes the filter panel's view model over the source its parent screen hands it (none: an empty panel). */
class ParentDependency(private val source: FilterSource?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProductFilterViewModel(source) as T
}
