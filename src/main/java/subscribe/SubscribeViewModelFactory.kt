package subscribe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import stockalert.BackInStockState

/** Makes the [SubscribeViewModel] over the screen's alert data. */
class SubscribeViewModelFactory(private val data: BackInStockState.Data) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SubscribeViewModel(data) as T
}
