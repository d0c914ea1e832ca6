/*
 * Gives a ViewModelProvider an IxroRixListViewModel over the given repository, and throws for any
 * other class.
 */
package dn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.salepage.IxroRixRepository

class IxroRixRepositoryFactory(private val repository: IxroRixRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and the instance
        // returned below satisfies them.
        if (modelClass.isAssignableFrom(IxroRixListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return IxroRixListViewModel(repository) as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
