/*
 * Builds AddressSelectViewModel with the application for ViewModelProvider. Any requested class
 * that AddressSelectViewModel can be assigned to gets a new one, and every other class throws
 * IllegalArgumentException.
 */
package app.retailstore.address

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddressSelectViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AddressSelectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddressSelectViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
