/*
 * Builds a SearchViewModel from the application, repository and history store when the requested
 * class is SearchViewModel or one of its supertypes; any other class throws
 * IllegalArgumentException.
 */
package app.search.history

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.searchresult.SearchRepository

class HistoryViewModelFactory(
    private val application: Application,
    private val repo: SearchRepository,
    private val searchPageSharedPreference: SearchHistoryStore
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(SearchViewModel::class.java) -> SearchViewModel(application, repo, searchPageSharedPreference) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
