package storestockresult

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.storestock.StoreStockItemData
import kotlinx.coroutines.launch

/**
 * The stores of the chosen place with the SKU's stock in each. [hasUserStore] tells whether the
 * place has any store; [noStockMessage] is set when none of them has the SKU; a failed query
 * sets [isSystemBusy].
 */
class StoreStockQueryResultViewModel(private val repository: StoreStockQueryResultRepository) : ViewModel() {

    val stockList = mutableStateOf<List<StoreStockItemData>>(emptyList())
    val noStockMessage = mutableStateOf<String?>(null)
    val hasUserStore = mutableStateOf(true)
    val isSystemBusy = mutableStateOf(false)

    fun fetchStoreStock(skuId: Long, cityId: Int, areaId: Int?) {
        viewModelScope.launch {
            val data = runCatching { repository.fetch(skuId, cityId, areaId) }.getOrNull()
            if (data == null) {
                isSystemBusy.value = true
                return@launch
            }
            stockList.value = data.stockList
            hasUserStore.value = data.stockList.isNotEmpty()
            noStockMessage.value = data.stockList.takeIf { list -> list.none { it.stockState != OUT_OF_STOCK } }
                ?.let { OUT_OF_STOCK }
        }
    }

    companion object {
        const val OUT_OF_STOCK = "OutOfStock"
    }
}
