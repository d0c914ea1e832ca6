/*
 * Builds StoreStockQueryResultViewModel with the given repository for a ViewModelProvider,
 * whatever class is asked for.
 */
package storestockresult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreStockQueryResultViewModelFactory(private val repository: StoreStockQueryResultRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoreStockQueryResultViewModel(repository) as T
}
