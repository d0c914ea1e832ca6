/*
 * Fetches the pickup store list from the repository with both arguments null and publishes it
 * through the view model's storeItems.
 */
package app.retailstore.address

import kotlinx.coroutines.CoroutineScope

class FetchLocationListCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: AddressSelectViewModel,
) {
    suspend operator fun invoke() {
        viewModel.apply {
            val response = repo.fetchPickupList(null, null)
            viewModel.storeItems.setValue(response)
        }
    }
}
