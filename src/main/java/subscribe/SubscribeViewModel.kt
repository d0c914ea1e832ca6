package subscribe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import stockalert.BackInStockState

/** The alerts of the subscribed products, by key. */
class SubscribeViewModel(private val data: BackInStockState.Data) : ViewModel() {

    val alerts = MutableLiveData<Map<Int, BackInStockItem>>()

    /** Publishes the alert of every key the holder lists as subscribed. */
    fun queryAllSubscribe() {
        alerts.value = data.holder.subscribedKeys.mapNotNull { key -> data.alerts[key]?.let { key to it } }.toMap()
    }
}
