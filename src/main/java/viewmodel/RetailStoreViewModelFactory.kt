/*
 * Builds RetailStoreViewModel with the given application, config provider and default repository
 * whatever class is asked for; the cast is unchecked, so another class fails only when the result
 * is used.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import config.ServiceConfigProvider

class RetailStoreViewModelFactory(
    private val application: Application,
    private val serviceConfigProvider: ServiceConfigProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RetailStoreViewModel(application, serviceConfigProvider) as T
}
