package app.retailstore.address

/**
 * Loads the shop's stores for the map; a failure leaves the map without stores.
 */
suspend fun fetchLocationList(vm: AddressSelectViewModel) {
    try {
        vm.storeItems.setValue(vm.repo.fetchPickupList(null, null))
    } catch (e: Exception) {
    }
}
