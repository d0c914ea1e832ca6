/*
 * Asks RetailStoreRepo for the pickup list at optional coordinates; each call replaces pickupList
 * with the latest result and returns it.
 */
package app.retailstore.pickuplist

import app.retailstore.model.RetailStoreRepo
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class RetailStorePickupListFetcher(
    val repository: RetailStoreRepo = RetailStoreRepo()
) {
    private var pickupList: List<RetailStoreWrapper> = mutableListOf()

    suspend fun fetchRetailStorePickupList(
        latitude: Double?,
        longitude: Double?
    ): List<RetailStoreWrapper> {
        pickupList = repository.fetchPickupList(latitude, longitude)
        return pickupList
    }
}
