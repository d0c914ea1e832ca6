/*
 * Builds SearchViewModel instances with the given application and repository for a
 * ViewModelProvider.
 */
package app.searchresult

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory(
    private val application: Application,
    private val repo: SearchRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself; every other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            val rtn = SearchViewModel(application, repo)
            @Suppress("UNCHECKED_CAST")
            return rtn as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
