/*
 * Applies the chosen store. For a logged-in user it sends the store id to the repository's
 * updateLocation and then notifies observers; otherwise it notifies observers at once. The remote
 * path runs as a new job in the view model's scope, so invoke returns without waiting. A failed
 * update skips the notification, and an exception from notifyObservers on that path is dropped.
 */
package app.retailstore.map

import android.content.Context
import androidx.lifecycle.viewModelScope

import com.torlanix.px.selectstore.model.RetailStoreWrapper

import kotlinx.coroutines.launch

import util.StringUtils

class StoreSelectCoroutine(
    private val selectedRetailStoreInfo : RetailStoreWrapper,
    private val viewModel: StoreSelectViewModel,
    private val context: Context?,
) {
    suspend operator fun invoke() {
        if (StringUtils.isLoggedIn()) {
            viewModel.viewModelScope.launch {
                try {
                    viewModel.repo.updateLocation(null, selectedRetailStoreInfo.storeId, false)
                } catch (e : Exception) {
                    return@launch
                }
                try {
                    viewModel.notifyObservers()
                } catch (e : Exception) { }
            }
        } else {
            viewModel.notifyObservers()
        }
    }
}
