/*
 * Builds DeliveryRepoViewModel with the application for ViewModelProvider. Any requested class
 * that DeliveryRepoViewModel can be assigned to gets a new one, and every other class throws
 * IllegalArgumentException.
 */
package app.retailstore.address

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeliveryRepoViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DeliveryRepoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DeliveryRepoViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
