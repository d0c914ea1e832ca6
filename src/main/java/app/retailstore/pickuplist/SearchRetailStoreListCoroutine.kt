/*
 * Replaces the pickup list with the search results for query, or empties it if the search throws,
 * then posts the title flag, which is true only for a non-empty list, and the empty-state event.
 */
package app.retailstore.pickuplist

import app.theme.notifyObserver

suspend fun searchRetailStoreList(repo: RetailStorePickupListViewModel, query: String) {

    try {
        val stores = repo.repo.repository.searchRetailStores(query)
        repo.retailStores.value.clear()
        repo.retailStores.value.addAll(
            stores
        )
        repo.retailStores.notifyObserver()
    } catch (e: Exception) {
        repo.retailStores.value.clear()
        repo.retailStores.notifyObserver()
    }
    repo.resultEvent.value.postValue(
        ShowPickupListTitle(!repo.retailStores.value.isEmpty())
    )
    repo.notifyEmptyState()
}
