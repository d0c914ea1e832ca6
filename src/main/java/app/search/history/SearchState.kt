/*
 * Events the view model sends for list scrolling and progress visibility.
 */
package app.search.history

sealed class SearchState {
    class ScrollTo(val scrollPosition: Int = 0) : SearchState()
    class Loading(val isLoading: Boolean) : SearchState()
}
