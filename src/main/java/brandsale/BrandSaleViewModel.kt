package brandsale

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.GaEventTracker
import items.TraceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import productcard.ProductCardItem

/**
 * The traced sale pages and the product cards of a list screen, kept in step with the
 * favourites store.
 */
class BrandSaleViewModel(val repository: BrandSaleRepository) : ViewModel() {

    val traceList = MutableLiveData<List<TraceItem>>()
    val productCards = MutableLiveData<Map<Int, ProductCardItem>>()

    /** Loads the traced pages through the holder's provider; a failed load keeps the last list. */
    suspend fun getTraceList(forceRefresh: Boolean) {
        if (!forceRefresh && traceList.value != null) return
        val provider = repository.holder.provider ?: return
        val items = withContext(Dispatchers.IO) {
            runCatching { provider.loadTraceItems(repository.favoriteStore) }.getOrNull()
        }
        traceList.value = items ?: traceList.value ?: emptyList()
    }

    /** Takes the page out of the favourites store, logging [action] when [logEvent] is set. */
    fun removeTrace(logEvent: Boolean, item: TraceItem, action: String) {
        repository.favoriteStore.removeFavorite(item.salePageId)
        if (logEvent) {
            GaEventTracker.trackLabeledEvent(repository.holder.title, action, item.salePageId.toString())
        }
    }

    /** Drops listed pages that left the favourites store and republishes the holder's cards. */
    fun refresh() {
        traceList.value?.let { list ->
            traceList.value = list.filter { repository.favoriteStore.isFavorite(it.salePageId.toString()) }
        }
        productCards.value = LinkedHashMap(repository.holder.productCardMap)
    }
}
