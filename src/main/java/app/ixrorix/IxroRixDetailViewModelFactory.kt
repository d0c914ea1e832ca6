/*
 * Builds an IxroRixDetailViewModel with the repository for a ViewModelProvider, which keeps it
 * across configuration changes. Asking it for any other ViewModel class throws
 * IllegalArgumentException.
 */
package app.ixrorix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.salepage.IxroRixRepository

class IxroRixDetailViewModelFactory(private val repository: IxroRixRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(IxroRixDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return IxroRixDetailViewModel(repository) as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
