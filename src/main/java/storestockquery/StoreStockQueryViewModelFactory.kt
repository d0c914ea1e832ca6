/*
 * Builds StoreStockQueryViewModel with the given repository for a ViewModelProvider, whatever
 * class is asked for.
 */
package storestockquery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreStockQueryViewModelFactory(private val repository: StoreStockQueryRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoreStockQueryViewModel(repository) as T
}
